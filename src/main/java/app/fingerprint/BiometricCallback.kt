package app.fingerprint

/**
 * Told of the fingerprint dialog's progress: the prompt shown, a match, or an error message.
 */
interface BiometricCallback {
    fun onShowPrompt()
    fun onAuthenticated()
    fun onAuthenticationError(errorMessage: String)
}
