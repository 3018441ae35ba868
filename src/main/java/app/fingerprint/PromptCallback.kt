package app.fingerprint

import androidx.biometric.BiometricPrompt

/**
 * The callback of the biometric prompt that TaggedHolder shows; [kind] 0 leaves each result to
 * the prompt itself.
 */
class PromptCallback(val kind: Int) : BiometricPrompt.AuthenticationCallback()
