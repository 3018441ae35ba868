/*
 * Wraps androidx BiometricPrompt. show() builds the prompt's texts from string resources and
 * starts authentication, dismiss() cancels the prompt that show() last created, and showError()
 * shows a short toast.
 */
package fingerprint

import android.widget.Toast
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.fingerprint.BiometricDialog
import sg.com.selsadex.loginmodule.R

/**
 * The system biometric prompt of [activity]; errors are shown as a toast.
 */
class FragmentDialog(private val activity: FragmentActivity) : BiometricDialog {

    /**
     * Stays null until show() runs, so dismiss() before show() does nothing.
     */
    private var prompt: BiometricPrompt? = null

    override fun show() {
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(activity.getString(R.string.fingerprint_prompt_title))
            .setSubtitle(activity.getString(R.string.fingerprint_prompt_subtitle))
            .setNegativeButtonText(activity.getString(R.string.biometric_prompt_cancel))
            .build()
        // Callbacks run on the activity's main executor. Each call replaces the stored prompt, so
        // dismiss() reaches only the latest one.
        prompt = BiometricPrompt(activity, ContextCompat.getMainExecutor(activity), object : BiometricPrompt.AuthenticationCallback() {})
            .also { it.authenticate(promptInfo) }
    }

    override fun dismiss() {
        prompt?.cancelAuthentication()
    }

    override fun showError(errorMessage: String) {
        Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show()
    }
}
