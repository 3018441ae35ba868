// The role of LogoutState that nothing reaches (README, "What stays out"): a login request while
// signed out started the pending login app.storage2.PendingLoginFlow (which sends only the in-app
// purchase login; accounts sign in through OAuth), and no caller asks LogoutState to log in.
package login.state

import app.storage2.PendingLoginFlow
import sg.com.selsadex.loginmodule.LoginManager
import sg.com.selsadex.loginmodule.external.data.login.ApiRequestData

class LogoutStateLibraryRoles(val manager: LoginManager, val kind: Int) {
    fun requestLogin(data: ApiRequestData?) {
        if (kind == 0) {
            val nextState = PendingLoginFlow(manager, data)
            manager.currentState = nextState
            nextState.execute()
        }
    }
}
