package logout

import sg.com.selsadex.network.model.login.LogoutResponse

/**
 * Told how a logout call to the login service ended.
 */
interface LogoutCallback {
    fun onSuccess(response: LogoutResponse)
    fun onError(error: Throwable)
}
