/*
 * A login state that decides whether to offer biometric setup or to report a finished login.
 */
package login.state

import app.storage2.PendingLoginFlow
import sg.com.selsadex.loginmodule.LoginManager
import sg.com.selsadex.loginmodule.external.data.BiometricWorker
import sg.com.selsadex.loginmodule.external.data.login.ApiRequestData

class BiometricCheckState(val manager: LoginManager) : LoginStateAction {
    override fun execute() {
        // A user who is not a Google user, on supported hardware, whose biometric permission is
        // NOT_REQUESTED moves to the dialog state. Every other case notifies each login callback
        // with the session username.
        if (manager.biometrics.isHardwareSupported()) {
            val session = manager.session
            if (!session.isGoogleUser()) {
                if (manager.biometrics.worker.getPermissions() === BiometricWorker.STATUS.NOT_REQUESTED) {
                    manager.gotoState(BiometricDialogState(manager))
                    return
                }

                val username = session.getUsername()
                for (callback in manager.callbacks.loginCallbacks) {
                    callback.onLoginSuccess(username)
                }
                return
            }
        }

        val session = manager.session
        val username = session.getUsername()
        for (callback in manager.callbacks.loginCallbacks) {
            callback.onLoginSuccess(username)
        }
    }

    /**
     * Unlike gotoState, this sets currentState directly and runs the pending login flow at once
     * with the given data.
     */
    override fun requestLogin(data: ApiRequestData?) {
        val nextState = PendingLoginFlow(manager, data)
        manager.currentState = nextState
        nextState.execute()
    }

    override fun requestLoginWithCallback(data: ApiRequestData?, callback: coil.network.TripleHolder?) {}
}
