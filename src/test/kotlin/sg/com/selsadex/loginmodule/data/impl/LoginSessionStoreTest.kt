/*
 * Checks how LoginSessionStore derives the user type from what is stored. One test saves login
 * responses of different subscription types, and another combines an in-app purchase, a login type
 * and a JWT. Each check starts from an invalidated or cleared session, because the store keeps its
 * state across calls.
 */
package sg.com.selsadex.loginmodule.data.impl

import android.content.Context
import app.network3.AesStringCipher
import app.support.SessionCleaner
import com.google.gson.Gson
import io.reactivex.internal.functions.ValueHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import purchase.InAppPurchaseData
import securestorage.EncryptedPreferences
import sg.com.selsadex.network.model.login.LoginData
import sg.com.selsadex.network.model.login.LoginResponse
import sg.com.selsadex.platformdata.enums.UserType

/**
 * The entitlement that the stored session gives, as the paywall reads it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LoginSessionStoreTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Wired like the session in WebLoginTest: both preference properties share one encrypted
     * storage, with a Gson-based converter and a cipher keyed from its own preferences file.
     */
    private val store = LoginSessionStore().apply {
        val storage = EncryptedPreferences(context)
        preferences = storage
        prefs = storage
        sessionConverter = ValueHolder(Gson())
        credentialCipher = AesStringCipher(context.getSharedPreferences("login-keys", Context.MODE_PRIVATE))
    }

    /**
     * Saves a response with a fixed token and the given user type; code defaults to 200, the only
     * code the store keeps.
     */
    private fun login(userType: String, code: Int = 200) =
        store.saveLoginResponseWithJwtToken(LoginResponse(code, LoginData(token = "jwt", userType = userType), "ok"))

    @Test
    fun userTypeComesFromTheStoredSubscription() {
        // A fresh store with nothing saved reads as logged out.
        assertEquals(UserType.LOGGED_OUT, store.getUserType())
        login("tm_premium")
        assertEquals(UserType.PAID, store.getUserType())
        // Clears the session between logins so each user type is derived from that login alone.
        store.invalidateUserSession()
        login("reg_nonsub")
        assertEquals(UserType.REGISTERED, store.getUserType())
        store.invalidateUserSession()
        login("st_lite")
        assertEquals(UserType.LITE, store.getUserType())
        // Only a 200 reply is stored.
        store.invalidateUserSession()
        // A 424 response leaves the session empty, so the user type stays LOGGED_OUT.
        login("tm_premium", code = 424)
        assertEquals(UserType.LOGGED_OUT, store.getUserType())
    }

    @Test
    fun aPurchaseCountsAsPaidOnlyWithItsJwtAndLoginType() {
        // Purchase data alone, and then with the purchase login type, still reads as logged out.
        store.setInAppPurchaseData(InAppPurchaseData("token", "monthly", "sku"))
        assertEquals(UserType.LOGGED_OUT, store.getUserType())
        store.setLoginType("INAPPPURCHASE")
        assertEquals(UserType.LOGGED_OUT, store.getUserType())
        // Once a JWT is stored the purchase counts as PAID, even with an empty user type in the
        // login response.
        login("")
        assertEquals(UserType.PAID, store.getUserType())

        // SessionCleaner clears the purchase state as well, so the type falls back to logged out,
        // the token to empty and the logout flag to true.
        SessionCleaner.clear(store)
        assertEquals(UserType.LOGGED_OUT, store.getUserType())
        assertEquals("", store.getToken())
        assertEquals(true, store.isUserLogout())
    }
}
