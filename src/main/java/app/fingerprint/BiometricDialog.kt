package app.fingerprint

/**
 * The biometric login dialog that BiometricWorker implementations show and close.
 */
interface BiometricDialog {
    fun show()
    fun dismiss()
    fun showError(errorMessage: String)
}
