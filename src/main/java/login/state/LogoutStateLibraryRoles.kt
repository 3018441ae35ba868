// The role of LogoutState that nothing reaches (README, "What stays out"): a login request while
// signed out started the credentials login step app.storage2.PendingLoginFlow, which the tree does
// not hold (the network API signs in through OAuth only), and no caller asks LogoutState to log in.
package login.state

import app.storage2.PendingLoginFlow
import sg.com.selsadex.loginmodule.LoginManager
import sg.com.selsadex.loginmodule.external.data.login.ApiRequestData

class LogoutStateLibraryRoles(val manager: LoginManager, val kind: Int) {
    override fun requestLogin(data: ApiRequestData?) {
        if (kind == 0) {
            val nextState = PendingLoginFlow(manager, data)
            manager.currentState = nextState
            nextState.execute()
        }
    }
}
