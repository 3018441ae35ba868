package biometric

/**
 * Shows the system biometric prompt, and an error message beside it.
 */
interface BiometricPromptHandler {
    fun showPrompt()
    fun showError(errorMessage: String)
}
