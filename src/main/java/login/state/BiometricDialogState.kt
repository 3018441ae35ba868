/*
 * A login state that shows the biometric dialog through each registered biometric callback. Login
 * requests made while in this state are ignored.
 */
package login.state

import app.biometric2.BiometricDialogFactory
import app.functions.CaseLambda
import sg.com.selsadex.appbt.views.bnavigation.account.usecases.BiometricHandler
import sg.com.selsadex.loginmodule.LoginManager
import sg.com.selsadex.loginmodule.external.data.login.ApiRequestData

class BiometricDialogState(val manager: LoginManager) : LoginStateAction {
    override fun execute() {
        // Each callback is cast to BiometricHandler. A dialog is shown only when its activity is
        // present, so handlers without an activity are skipped.
        for (callback in manager.callbacks.biometricCallbacks) {
            val handler = callback as BiometricHandler
            val activity = handler.activity
            if (activity != null) {
                (handler.dialogFactory.value as BiometricDialogFactory).getDialog(activity, CaseLambda(9, handler, activity)).show()
            }
        }
    }

    override fun requestLogin(data: ApiRequestData?) {}

    override fun requestLoginWithCallback(data: ApiRequestData?, callback: coil.network.TripleHolder?) {}
}
