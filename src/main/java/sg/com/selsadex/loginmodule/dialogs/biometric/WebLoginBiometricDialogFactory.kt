package sg.com.selsadex.loginmodule.dialogs.biometric

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import app.biometric2.CustomTabDialogListener
import sg.com.selsadex.loginmodule.R
import sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab.LoginEventHandler

/**
 * The dialogs of the web login's biometric steps.
 */
class WebLoginBiometricDialogFactory {

    /**
     * The buttons of the dialog that tells a user whose session has expired to log in again.
     */
    enum class TokenExpiredClickEvents(val value: String) {
        LOGIN("login"),
        FORGOT_PASSWORD("forgot_password"),
        CANCEL("cancel")
    }

    /**
     * Offers fingerprint login after a login; the answer goes to [handler], a back press counts
     * as no.
     */
    fun createBiometricDialog(activity: Activity, handler: LoginEventHandler): AlertDialog =
        AlertDialog.Builder(activity)
            .setTitle(R.string.fingerprint_prompt_title)
            .setMessage(R.string.fingerprint_prompt_subtitle)
            .setPositiveButton(R.string.ok, CustomTabDialogListener(handler, 0))
            .setNegativeButton(R.string.cancel, CustomTabDialogListener(handler, 1))
            .setOnCancelListener { handler(false) }
            .create()
}
