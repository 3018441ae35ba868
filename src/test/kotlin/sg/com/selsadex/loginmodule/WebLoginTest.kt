/*
 * Runs the web login end to end under Robolectric against a MockWebServer. setUp builds one
 * session store, one biometric worker and one LoginManager and registers them in a fresh Koin
 * container, so the login screen, its view models and the test all work on the same instances.
 * Each test queues its server replies first, then starts a login from a bare host activity and
 * feeds the sign-in redirect back to the login screen. It answers any fingerprint offer and polls
 * with await until a result arrives, then reads the requests back in the order they were sent and
 * checks them against the stored session. Koin and the server are torn down after every test.
 */
package sg.com.selsadex.loginmodule

import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AlertDialog
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import app.login2.LoginRepository
import app.network3.AesStringCipher
import app.network3.RetrofitFactory
import app.support.ResourceHelper
import com.google.gson.Gson
import io.reactivex.internal.functions.ValueHolder
import jwtauth.JwtHeaderInterceptor
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadow.api.Shadow
import securestorage.EncryptedPreferences
import sg.com.selsadex.loginmodule.callbacks.LoginEvent
import sg.com.selsadex.loginmodule.callbacks.LogoutEvent
import sg.com.selsadex.loginmodule.data.impl.BiometricImpl
import sg.com.selsadex.loginmodule.data.impl.LegacyBiometricImpl
import sg.com.selsadex.loginmodule.data.impl.LoginAPIAdapter
import sg.com.selsadex.loginmodule.data.impl.LoginSessionStore
import sg.com.selsadex.loginmodule.external.data.BiometricWorker
import sg.com.selsadex.loginmodule.external.data.UserSession
import sg.com.selsadex.loginmodule.external.ui.BiometricViewFactory
import sg.com.selsadex.loginmodule.usecase.biometric.requestbio.BiometricSessionHolder
import sg.com.selsadex.loginmodule.usecase.biometric.requestbio.CheckBiometricEnrollmentUseCase
import sg.com.selsadex.loginmodule.usecase.biometric.requestbio.PromptBiometricEnableUseCase
import sg.com.selsadex.loginmodule.usecase.loginmanager.impl.LogoutToastPreferenceProvider
import sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab.BiometricLoginViewModel
import sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab.LoginCompleteState
import sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab.LoginRedirectUrlActivity
import sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab.LoginStateBase
import sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab.viewmodel.CustomTabSessionSource
import sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab.viewmodel.DefaultBiometricResultHandler
import sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab.viewmodel.LoginBiometricResultHandler
import sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab.MessageAction
import views.LoginStateView
import sg.com.selsadex.loginmodule.usecase.startlogin.impl.fragment.exceedquota.QuotaExceededFragment
import sg.com.selsadex.loginmodule.usecase.startlogin.impl.fragment.exceedquota.QuotaExceededViewModel
import sg.com.selsadex.loginmodule.usecase.startlogin.impl.fragment.exceedquota.model.MailingData
import sg.com.selsadex.loginmodule.usecase.startlogin.impl.getjwt.GetJwtFromBackendImpl
import sg.com.selsadex.network.api.LoginApiService
import sg.com.selsadex.network.interceptors.ApiKeyProvider
import sg.com.selsadex.network.model.login.ConnectedSession
import sg.com.selsadex.network.model.login.OAuthLoginRequest
import storage.StorageProvider
import sg.com.selsadex.platformdata.enums.UserType

/**
 * The web login, through LoginManager and its login screen, against a local login service.
 */
// A plain Application: this test starts Koin with its own modules, not BTApplication's.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebLoginTest {
    /**
     * Started when the test instance is built, so setUp can already read its URL; tearDown shuts
     * it down.
     */
    private val server = MockWebServer().apply { start() }
    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var loginManager: LoginManager

    @Before
    fun setUp() {
        // One storage object backs every preference the session store and the JWT interceptor use,
        // so a token saved by the login is the one later requests send.
        val storage = EncryptedPreferences(context)
        val session = LoginSessionStore().apply {
            preferences = storage
            // Both properties get the same storage, so reads through either see the same values.
            prefs = storage
            sessionConverter = ValueHolder(Gson())
            credentialCipher = AesStringCipher(context.getSharedPreferences("login-keys", Context.MODE_PRIVATE))
        }
        // Local helper so the plain repository and the authenticated one differ only in their
        // OkHttp client; both target the mock server's root URL.
        fun repository(client: OkHttpClient) = LoginRepository().apply {
            apiService = RetrofitFactory.build(server.url("/").toString(), client).create(LoginApiService::class.java)
        }
        // Client without interceptors, used for the code exchange, which has no JWT yet.
        val loginRepository = repository(OkHttpClient())
        // The legacy worker wraps the fingerprint-based implementation and also gets the androidx
        // BiometricManager, each with its own view factory.
        val biometrics = LegacyBiometricImpl(
            BiometricImpl(FingerprintManagerCompat.from(context), BiometricViewFactory()),
            BiometricManager.from(context),
            BiometricViewFactory()
        )
        // This redirect URI must match the one startLogin checks in the sign-in URL and sends back
        // with the code.
        val loginRequest = OAuthLoginRequest(appName = "tm", deviceId = "device-1", redirectUri = "sg.com.selsadex.appbt://login")
        // A plain Application starts no Koin, so this container is the only one; tearDown must
        // stop it before the next test starts another.
        startKoin {
            androidContext(context)
            modules(module {
                // Registered under this qualifier so lookups by that name get the same storage
                // instance as the session.
                single<StorageProvider>(named("encryptedSharedPref")) { storage }
                single { ResourceHelper(context) }
                single { LogoutToastPreferenceProvider() }
                single<UserSession> { session }
                single<BiometricWorker> { biometrics }
                single {
                    // Built lazily inside the single, on the first LoginManager lookup. Its
                    // interceptor reads the storage's shared preferences, and the tests expect
                    // requests through it to carry "Bearer " plus the stored JWT.
                    val authApi = repository(OkHttpClient.Builder().addInterceptor(JwtHeaderInterceptor(storage.sharedPreferences)).build())
                    // LoginManager gets the mock server URL as its base and "client-1" as client
                    // id, which startLogin finds in the sign-in URL; the API key provider always
                    // returns a fixed string.
                    LoginManager(session, biometrics, LoginAPIAdapter(loginRepository, authApi, biometrics), server.url("/").toString(),
                        loginRequest, object : ApiKeyProvider { override suspend fun fetchApiKey() = "key" }, "client-1", false)
                }
                // Factories build a new object on every lookup; the ones taking params get their
                // first argument from the caller's parameters.
                factory { params -> GetJwtFromBackendImpl(params.get(), loginRepository) }
                factory { BiometricSessionHolder(get(), get()) }
                factory { CheckBiometricEnrollmentUseCase(get()) }
                factory { PromptBiometricEnableUseCase(get(), get(), get()) }
                // Two CustomTabSessionSource bindings differ only by qualifier, so callers must
                // ask by name to get one or the other.
                factory<CustomTabSessionSource>(named("default")) { params -> DefaultBiometricResultHandler(params.get()) }
                factory<CustomTabSessionSource>(named("login")) { params -> LoginBiometricResultHandler(params.get(), params.get()) }
                viewModel { BiometricLoginViewModel() }
                viewModel { params -> QuotaExceededViewModel(params.get()) }
            })
        }
        // Fetches the singleton from the global container, so the test holds the same LoginManager
        // the screens resolve.
        loginManager = org.koin.core.context.GlobalContext.get().get()
    }

    @After
    fun tearDown() {
        // Without this the next test's startKoin would fail, because a Koin application would
        // still be running.
        stopKoin()
        server.shutdown()
    }

    /**
     * Queued replies are served in order, one per request, so each test enqueues them before
     * triggering the call that consumes them.
     */
    private fun reply(body: String, code: Int = 200) = server.enqueue(MockResponse().setResponseCode(code).setBody(body))

    /** Starts a login from [host] and returns its screen, which has opened the sign-in page. */
    private fun startLogin(results: MutableList<LoginStateBase>): LoginRedirectUrlActivity {
        // A bare host activity is enough: openLoginPage only needs it to start the login screen,
        // whose intent is read from the host's shadow.
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        loginManager.openLoginPage(host, { results += it }, true, false, MailingData("help@news.example", "Devices", "News"))
        // The login screen is built from the exact intent LoginManager started, then driven
        // through its lifecycle to resumed.
        val screen = Robolectric.buildActivity(LoginRedirectUrlActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        // On start the screen launches a view intent for the sign-in page; its query must carry
        // the configured client id and redirect URI.
        val signIn = Uri.parse(shadowOf(screen.get()).nextStartedActivity.dataString)
        assertEquals("client-1", signIn.getQueryParameter("client_id"))
        assertEquals("sg.com.selsadex.appbt://login", signIn.getQueryParameter("redirect_uri"))
        // Simulates the browser redirecting back with code "code-1"; the login then exchanges it,
        // as the first test checks via "authCode" in the request body.
        screen.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("sg.com.selsadex.appbt://login?code=code-1")))
        return screen.get()
    }

    /**
     * Polls up to 250 times, idling the main looper and then sleeping 20 ms, so about 5 seconds at
     * most. It returns silently on timeout and leaves the failure to the assertions that follow.
     */
    private fun await(done: () -> Boolean) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    /** The login offers fingerprint login; the user declines. */
    private fun declineBiometricLogin() {
        // The offer is shown as an AlertDialog after the login reply is handled, so the test waits
        // for it before clicking the negative button.
        await { ShadowDialog.getLatestDialog() is AlertDialog }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
    }

    @Test
    fun codeFromTheSignInPageIsExchangedForAJwtAndLogoutEndsTheSession() {
        val results = mutableListOf<LoginStateBase>()
        // A 200 reply with "tm_premium" as userType; the asserts below expect it stored as a PAID
        // session with refresh token "refresh-1".
        reply("""{"code":200,"message":"ok","data":{"token":"jwt-1","userType":"tm_premium","mySPHRefreshToken":"refresh-1","sessionId":"s-1"}}""")

        startLogin(results)
        declineBiometricLogin()
        await { results.isNotEmpty() }

        // Exactly one result, the completion state, with no intermediate states reported to the
        // callback.
        assertEquals(listOf<Any>(LoginCompleteState), results)
        // takeRequest returns the oldest unread request, here the code exchange.
        assertTrue(server.takeRequest().body.readUtf8().contains("\"authCode\":\"code-1\""))
        assertTrue(loginManager.isLoggedIn())
        assertEquals(UserType.PAID, loginManager.session.getUserType())
        assertTrue(loginManager.isPremiumAccessType)
        assertEquals("refresh-1", loginManager.session.getRefreshToken())
        // Declining the fingerprint offer is recorded as not allowed.
        assertEquals(BiometricWorker.STATUS.USER_NOT_ALLOWED, loginManager.biometrics.permissions)

        val events = mutableListOf<LoginEvent>()
        // Queued before logout so the logout call gets this reply.
        reply("""{"code":200,"message":"ok"}""")
        loginManager.logout("device-1") { events += it }
        await { events.isNotEmpty() }

        val logout = server.takeRequest()
        // The logout request goes through the authenticated client, so it carries the JWT from the
        // login above.
        assertEquals("/oauth/mysph/logout", logout.path)
        assertEquals("Bearer jwt-1", logout.getHeader("Authorization"))
        assertTrue(events.single() is LogoutEvent)
        assertFalse(loginManager.isLoggedIn())
        // After logout the token reads back as empty and the user type as LOGGED_OUT.
        assertEquals("", loginManager.session.getToken())
        assertEquals(UserType.LOGGED_OUT, loginManager.session.getUserType())
    }

    @Test
    fun anAccountOverItsDeviceQuotaLogsOutChosenSessionsToLogIn() {
        val results = mutableListOf<LoginStateBase>()
        // The quota reply uses 424 both as HTTP status and in its body. It still carries a JWT and
        // refresh token, which the purge request later reuses.
        reply("""{"code":424,"message":"quota","resultCode":"QUOTA_EXCEEDED","data":{"token":"quota-jwt","mySPHRefreshToken":"refresh-q",
            "connectedSessions":[{"connectedOn":"2024-01-02 10:00:00","deviceId":"d-old","deviceName":"Old phone","sessionId":"s-old"},
            {"connectedOn":"2024-03-04 10:00:00","deviceId":"d-new","deviceName":"Tablet","sessionId":"s-new"}]}}""", 424)

        val screen = startLogin(results)
        // Instead of a result, the screen shows the quota fragment, whose view model holds the
        // sessions to choose from.
        await { screen.supportFragmentManager.fragments.any { it is QuotaExceededFragment } }
        val viewModel = screen.supportFragmentManager.fragments.filterIsInstance<QuotaExceededFragment>().single().viewModel
        // The newest session comes first, its date as shown to the user.
        assertEquals(listOf("Tablet", "Old phone"), viewModel.quotaData.connectedSessions.map { (it as ConnectedSession).deviceName })
        assertEquals("04 Mar 2024", (viewModel.quotaData.connectedSessions[0] as ConnectedSession).connectedOn)
        // The mailing data passed to openLoginPage in startLogin reaches the quota screen
        // unchanged.
        assertEquals("help@news.example", viewModel.quotaData.mailingData!!.recipient)

        // Consumes the login request so the next takeRequest calls see the purge attempts in
        // order.
        server.takeRequest()
        // A purge that fails (here a gateway's error page) is shown as an error, and the screen stays for another try.
        reply("<html>Bad gateway</html>", 502)
        // Each attempt builds a new listener over the same screen and view model; index 1 is the
        // older session after sorting.
        sg.com.selsadex.loginmodule.callbacks.QuotaExceededListenerImpl(screen, viewModel)
            .onConfirmLogout(listOf(viewModel.quotaData.connectedSessions[1] as ConnectedSession))
        await { ShadowToast.getTextOfLatestToast() != null }
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error - "))
        // The loading flag is cleared after the failure, so the user can confirm again.
        assertFalse(viewModel.quotaExceededState.value.isLoading)
        // Consumes the failed purge request so the one taken below is the retry.
        server.takeRequest()
        // The retry's reply has userType "reg_nonsub", which the last assert expects stored as
        // REGISTERED.
        reply("""{"code":200,"message":"ok","data":{"token":"jwt-2","userType":"reg_nonsub"}}""")
        sg.com.selsadex.loginmodule.callbacks.QuotaExceededListenerImpl(screen, viewModel)
            .onConfirmLogout(listOf(viewModel.quotaData.connectedSessions[1] as ConnectedSession))
        // A successful purge completes the login, so the fingerprint offer appears again and is
        // declined as in the first test.
        declineBiometricLogin()
        await { results.isNotEmpty() }

        val purge = server.takeRequest()
        assertEquals("/oauth/mysph/extendwithpurge", purge.path)
        // The purge is authorised with the JWT from the quota reply, not with a fresh login token.
        assertEquals("Bearer quota-jwt", purge.getHeader("Authorization"))
        val body = purge.body.readUtf8()
        // With the sessions sorted newest first, index 1 is "Old phone", so its id "s-old" is sent
        // along with the quota reply's refresh token.
        assertTrue(body, body.contains("\"MySPHRefreshToken\":\"refresh-q\"") && body.contains("\"sessionId\":\"s-old\""))
        assertEquals(listOf<Any>(LoginCompleteState), results)
        assertEquals(UserType.REGISTERED, loginManager.session.getUserType())
    }

    @Test
    fun aFingerprintRenewsTheSessionWithTheStoredRefreshToken() {
        // Makes the framework biometric service report that strong biometrics can authenticate, so
        // the login screen can offer the fingerprint prompt.
        Shadow.extract<ShadowBiometricManager>(context.getSystemService(android.hardware.biometrics.BiometricManager::class.java)).apply {
            setCanAuthenticate(true)
            setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG)
        }
        // Seeds a stored refresh token and an allowed permission, the state a previous
        // fingerprint-enabled login leaves behind.
        loginManager.session.saveRefreshToken("refresh-1")
        loginManager.biometrics.permissions = BiometricWorker.STATUS.USER_ALLOWED
        // Both cases share one LoginManager, so the first renewal's stored refresh token carries
        // into the second.
        for ((reply, expected) in listOf(
            """{"code":200,"message":"ok","data":{"token":"jwt-3","userType":"tm_premium","mySPHRefreshToken":"refresh-2"}}""" to 200,
            """{"code":401,"message":"expired","resultCode":"REFRESH_TOKEN_EXPIRED"}""" to 401)) {
            val results = mutableListOf<LoginStateBase>()
            // The HTTP status is taken from the expected value, so the second reply is a real 401.
            reply(reply, expected)
            val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            loginManager.openLoginPage(host, { results += it }, false, false, null)
            val screen = Robolectric.buildActivity(LoginRedirectUrlActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
            // No sign-in page: the fingerprint prompt is up, and the user's finger matches.
            assertEquals(null, shadowOf(screen).nextStartedActivity)
            // Builds an AuthenticationResult through its declared constructor with access forced,
            // passing no crypto object and the biometric result type, and hands it to the screen's
            // view model as a matched finger.
            screen.viewModel.onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult::class.java
                .getDeclaredConstructor(BiometricPrompt.CryptoObject::class.java, Int::class.javaPrimitiveType)
                .apply { isAccessible = true }.newInstance(null, BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC))
            await { results.isNotEmpty() }

            val renewal = server.takeRequest()
            assertEquals("/oauth/mysph/extendsession", renewal.path)
            // Worked case: the first renewal sends the seeded "refresh-1" and stores "refresh-2"
            // from its reply, so the second renewal sends "refresh-2".
            assertTrue(renewal.body.readUtf8().contains("\"mySPHRefreshToken\":\"refresh-${if (expected == 200) 1 else 2}\""))
            if (expected == 200) {
                assertEquals(listOf<Any>(LoginCompleteState), results)
                // The renewed JWT replaces the stored one, and fingerprint login stays allowed.
                assertEquals("jwt-3", loginManager.session.getToken())
                assertEquals(BiometricWorker.STATUS.USER_ALLOWED, loginManager.biometrics.permissions)
            } else {
                // An expired refresh token turns fingerprint login off and the login fails.
                assertEquals("expired", (results.single() as MessageAction).message)
                assertEquals(BiometricWorker.STATUS.USER_NOT_ALLOWED, loginManager.biometrics.permissions)
            }
        }
    }

    @Test
    fun theSessionIsKeptEncrypted() {
        // Saves a 200 login response directly, with no server involved.
        loginManager.saveLoginResponse(sg.com.selsadex.network.model.login.LoginResponse(200,
            sg.com.selsadex.network.model.login.LoginData(token = "jwt-1", userType = "tm_premium"), "ok"))

        assertEquals("jwt-1", loginManager.session.getToken())
        // The file itself holds neither the JWT nor its key in plain text.
        val raw = context.getSharedPreferences("encrypted-shared-prefs", Context.MODE_PRIVATE).all
        // Reads the raw preferences file behind the encrypted storage and fails, printing its
        // content, if the token or the key name appears in plain text.
        assertFalse(raw.toString(), raw.toString().contains("jwt-1") || raw.toString().contains("JWT_RESPONSE"))
    }

    @Test
    fun jwtValidation() {
        val failures = mutableListOf<Throwable>()
        // The attached view collects every error LoginManager reports through onFailEx.
        loginManager.attachView(object : LoginStateView {
            override fun onAttach() {}
            override fun onFailEx(error: Throwable, flag: Boolean) { failures += error }
        })
        loginManager.saveLoginResponse(sg.com.selsadex.network.model.login.LoginResponse(200,
            sg.com.selsadex.network.model.login.LoginData(token = "jwt-1", userType = "tm_premium"), "ok"))

        // A refused validation is reported to the view; the session stays.
        reply("""{"code":401,"message":"unauthorized","validJwt":false}""", 401)
        // The reply is refused with 401, so the test expects exactly one failure and an intact
        // session.
        loginManager.validateToken()
        assertEquals(1, failures.size)
        assertTrue(loginManager.isLoggedIn())

        // A valid reply saying the JWT is no longer valid logs the user out.
        reply("""{"code":200,"message":"ok","validJwt":false}""")
        loginManager.validateToken()
        // takeRequest returns the oldest unread request, the first validation's, which carried the
        // stored JWT.
        assertEquals("Bearer jwt-1", server.takeRequest().getHeader("Authorization"))
        assertFalse(loginManager.isLoggedIn())
        // Still one failure: a successful reply saying the JWT is invalid logs out without
        // reporting an error.
        assertEquals(1, failures.size)
    }
}
