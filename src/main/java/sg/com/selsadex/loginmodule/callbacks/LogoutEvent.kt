/*
 * A login event that carries the server's response to a logout.
 */
package sg.com.selsadex.loginmodule.callbacks

import sg.com.selsadex.network.model.login.LogoutResponse

class LogoutEvent(val logoutResponse: LogoutResponse) : LoginEvent()
