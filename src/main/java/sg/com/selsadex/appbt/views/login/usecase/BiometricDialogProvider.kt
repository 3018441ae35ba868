/*
 * Overrides the dialog factory so each createDialog call returns a new BiometricActionDialog tied
 * to the given activity and action callback.
 */
package sg.com.selsadex.appbt.views.login.usecase

import android.app.Activity
import android.app.Dialog
import app.biometric2.BiometricActionDialog
import app.biometric2.BiometricDialogFactory
import biometricaction.OnBiometricAction

class BiometricDialogProvider : BiometricDialogFactory() {
    override fun createDialog(
        context: Activity,
        action: OnBiometricAction
    ): Dialog {
        // Each call builds a fresh dialog; none is kept here.
        return BiometricActionDialog(
            context, action,
            2
        )
    }
}
