package login.state

import sg.com.selsadex.loginmodule.external.data.login.ApiRequestData

/**
 * One step of the login manager's state machine (LoginManager.currentState): it runs when it
 * becomes current, and it decides what a login request means while it is current.
 */
interface LoginStateAction {
    fun execute()

    fun requestLogin(data: ApiRequestData?)

    fun requestLoginWithCallback(data: ApiRequestData?, callback: coil.network.TripleHolder?)
}
