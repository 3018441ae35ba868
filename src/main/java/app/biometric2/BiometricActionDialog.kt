package app.biometric2

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import biometricaction.OnBiometricAction
import sg.com.selsadex.loginmodule.R

/**
 * The biometric login offer: its buttons (ChoiceDialogClickListener 0 = no, 1 = yes) dismiss the
 * dialog and hand the answer to [callback]. [style] is the offer's form as its factory names it
 * (BiometricDialogProvider: 2).
 */
class BiometricActionDialog(context: Activity, action: OnBiometricAction, val style: Int) : AlertDialog(context) {
    @JvmField
    val callback: OnBiometricAction? = action

    init {
        setTitle(R.string.fingerprint_prompt_title)
        setMessage(context.getString(R.string.fingerprint_prompt_subtitle))
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.ok), null as DialogInterface.OnClickListener?)
        setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(R.string.cancel), null as DialogInterface.OnClickListener?)
        // The buttons' own listeners keep the dialog's dismissal with the answer.
        setOnShowListener {
            getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(ChoiceDialogClickListener(this, 0))
            getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(ChoiceDialogClickListener(this, 1))
        }
    }
}
