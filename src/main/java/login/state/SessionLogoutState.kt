package login.state

import app.storage2.PendingLoginFlow
import sg.com.selsadex.loginmodule.LoginManager
import sg.com.selsadex.loginmodule.external.data.login.ApiRequestData

class SessionLogoutState : LoginStateAction {
    /**
     * Must be assigned before execute(), or the lateinit access throws.
     */
    lateinit var manager: LoginManager

    override fun execute() {
        val manager: LoginManager = manager
        val session = manager.session
        session.removeVerifyPurchaseResponseWithJwtToken()
        session.setUserLogout(true)
        session.setLoginType("PASSWORD")
        // The session is reset before LogoutState kind 0 runs the local logout callbacks.
        session.clearSession()
        manager.gotoState(LogoutState(manager, 0))
    }

    override fun requestLogin(data: ApiRequestData?) {}

    /** Sends an in-app purchase login ([data]) to the login server, whatever this state would do with a login. */
    fun submitLoginRequest(data: ApiRequestData) = manager.gotoState(PendingLoginFlow(manager, data))

    override fun requestLoginWithCallback(data: ApiRequestData?, callback: coil.network.TripleHolder?) {}
}
