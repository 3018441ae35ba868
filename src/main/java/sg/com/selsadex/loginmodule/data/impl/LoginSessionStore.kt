/*
 * Session storage that reads login values under fixed keys in prefs and adds refresh-token
 * persistence to the login saving in AbstractUserSession.
 */
package sg.com.selsadex.loginmodule.data.impl

import storage.StorageProvider
import sg.com.selsadex.network.model.login.LoginResponse

class LoginSessionStore : AbstractUserSession() {

  /**
   * Must be assigned before any getter or save runs, or access throws.
   */
  lateinit var prefs: StorageProvider

  override fun saveLoginResponseWithJwtToken(loginResponse: LoginResponse) {
    super.saveLoginResponseWithJwtToken(loginResponse)
    // A missing data block or token is stored as an empty string.
    saveRefreshToken(loginResponse.data?.mySPHRefreshToken.orEmpty())
  }

  override fun getRefreshToken(): String = prefs.getString("login-refresh-token", "").ifEmpty { "" }

  override fun getSessionId(): String = prefs.getString("sg.com.selsadex.loginmodule.SESSION_ID", "")

  /**
   * Fallback order is username, then MYSPH_ID, then email, then the superclass value; a blank
   * username with ID "abc" returns "abc".
   */
  override fun getUsername(): String {
      var username = prefs.getString("sg.com.selsadex.loginmodule.USERNAME", "")
      val mySphId = prefs.getString("sg.com.selsadex.loginmodule.MYSPH_ID", "")
      if (username.isBlank()) {
        username = if (mySphId.isNotBlank()) {
          mySphId
        } else {
          prefs.getString("sg.com.selsadex.loginmodule.EMAIL_ADDRESS", "")
        }
      }
      return if (username.isBlank()) {
        super.getUsername()
      } else username
    }

  override fun saveRefreshToken(refreshToken: String) {
    prefs.putString("login-refresh-token", refreshToken)
  }
  
}
