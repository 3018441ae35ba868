/*
 * A login state whose execute walks the login callbacks without calling them, and which ignores
 * login requests; the data argument is not kept.
 */
package login.state

import sg.com.selsadex.loginmodule.LoginManager
import sg.com.selsadex.loginmodule.external.data.login.ApiRequestData

class LoginCallbackNotifier(val manager: LoginManager, data: ApiRequestData?) : LoginStateAction {
    override fun execute() {
        // Login result callbacks need no call in this state
        for (callback in manager.callbacks.loginCallbacks) {
        }
    }

    override fun requestLogin(data: ApiRequestData?) {}

    override fun requestLoginWithCallback(data: ApiRequestData?, callback: coil.network.TripleHolder?) {}
}
