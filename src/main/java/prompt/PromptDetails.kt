package prompt

import androidx.biometric.BiometricPrompt

/**
 * The texts of a biometric prompt, built into its PromptInfo.
 */
class PromptDetails {
    var title: CharSequence = ""
    var subtitle: CharSequence? = null
    var negativeButtonText: CharSequence = ""

    fun build(): BiometricPrompt.PromptInfo = BiometricPrompt.PromptInfo.Builder()
        .setTitle(title)
        .setSubtitle(subtitle)
        .setNegativeButtonText(negativeButtonText)
        .build()
}
