package app.support

import sg.com.selsadex.loginmodule.external.data.UserSession

/**
 * Logs the stored session out: the JWT, refresh token, purchase and session data are blanked
 * and the session is marked logged out.
 */
object SessionCleaner {
    @JvmStatic
    fun clear(session: UserSession) {
        session.removeVerifyPurchaseResponseWithJwtToken()
        session.clearToken()
        session.saveRefreshToken("")
        session.clearSession()
        session.setUserLogout(true)
    }
}
