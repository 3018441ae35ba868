/*
 * Keeps the user's login session and the calls that change it. Reads and writes tokens and login
 * flags through the session store, calls the auth API to check devices, validate the JWT and log
 * out, and opens the browser login screen. Construction queries biometric state and creates empty
 * callback lists and a placeholder view. Until attachView is called, validation errors go to that
 * placeholder. checkDevices and validateToken block their caller until the API answers, while
 * logout reports back through a callback.
 */
package sg.com.selsadex.loginmodule

import android.app.Activity
import android.content.Context
import androidx.activity.ComponentActivity
import app.support.SessionCleaner
import app.support.ValueTrackingLiveData
import helpers.SubscriptionsHolder
import io.reactivex.schedulers.Schedulers
import events.CallbackRegistry
import listeners.LoginEventListener
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import sg.com.selsadex.appbt.analytic.GlobalLoginAnalyticsListener
import sg.com.selsadex.bigbrother.core.data.ClickAction
import sg.com.selsadex.bigbrother.core.data.ClickCategory
import sg.com.selsadex.bigbrother.core.data.ClickLabel
import sg.com.selsadex.loginmodule.data.impl.LegacyBiometricImpl
import sg.com.selsadex.loginmodule.data.impl.LoginAPIAdapter
import sg.com.selsadex.loginmodule.data.impl.LoginSessionStore
import sg.com.selsadex.loginmodule.data.impl.UnauthorizedException
import sg.com.selsadex.loginmodule.callbacks.ErrorEvent
import sg.com.selsadex.loginmodule.callbacks.LoginEvent
import sg.com.selsadex.loginmodule.callbacks.LogoutEvent
import sg.com.selsadex.loginmodule.exceptions.CheckDevicesException
import sg.com.selsadex.loginmodule.external.data.BiometricWorker
import sg.com.selsadex.loginmodule.usecase.loginmanager.impl.LogoutToastPreferenceProvider
import sg.com.selsadex.loginmodule.usecase.loginmanager.impl.SignupPromptPreferenceProvider
import sg.com.selsadex.loginmodule.usecase.loginmanager.impl.WebLoginBiometricAllowUseCase
import sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab.LoginRedirectUrlActivity
import sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab.LoginStateBase
import sg.com.selsadex.loginmodule.usecase.startlogin.impl.fragment.exceedquota.model.MailingData
import sg.com.selsadex.network.interceptors.ApiKeyProvider
import sg.com.selsadex.network.model.login.LoginResponse
import logout.LogoutCallback
import sg.com.selsadex.network.model.login.LogoutRequest
import sg.com.selsadex.network.model.login.LogoutResponse
import sg.com.selsadex.network.model.login.OAuthCheckDeviceData
import sg.com.selsadex.network.model.login.OAuthLoginRequest
import views.LoginStateView
import login.state.LoginStateAction
import login.state.SessionLogoutState

/**
 * Its constructor values are held for the manager's life, and Koin resolves the preference
 * providers lazily and builds the biometric use case on demand.
 */
class LoginManager(
    @JvmField val session: LoginSessionStore,
    val biometrics: LegacyBiometricImpl,
    val repository: LoginAPIAdapter,
    val pubName: String,
    val loginRequest: OAuthLoginRequest,
    val apiKeyProvider: ApiKeyProvider,
    val appId: String,
    val launchFlag: Boolean
) : KoinComponent {


    /**
     * Resolved from Koin on the first .value access; logoutUser uses it to raise the logout toast
     * flag.
     */
    private val logoutToastLazy = inject<LogoutToastPreferenceProvider>()
    /**
     * Used only by showSignupPrompt, which keeps its shown flag and count here.
     */
    private val signupPromptLazy = inject<SignupPromptPreferenceProvider>()

    /**
     * setBiometricEnabled reads this listener from the use case's manager, and only reports when
     * the listener is not null.
     */
    var analyticsListener: GlobalLoginAnalyticsListener? = null

    /**
     * Whether a login may end with the offer of biometric login.
     */
    var biometricPromptEnabled = true

    /**
     * Told (true) when biometric login was switched off because the account is over its device
     * quota, so the app can ask for a login.
     */
    var trackingLiveData = ValueTrackingLiveData<Boolean>()
    var loginEventListener: LoginEventListener? = null
    /**
     * Receives validation failures through onFailEx; attachView replaces the placeholder set in
     * init.
     */
    var state: LoginStateView
    var mainActivity: Activity? = null

    /**
     * Assigned in init, where each of its three lists starts as a new empty ArrayList.
     */
    @JvmField val callbackRegistry: CallbackRegistry

    /** The login state machine's current step (see [gotoState]). */
    var currentState: LoginStateAction? = null

    /** The step that signs the user out locally; purchases restart from it. */
    var sessionLogoutState: SessionLogoutState = SessionLogoutState().also { it.manager = this }

    /** The purchase verifier waiting for the login server's answer (InAppPurchaseManager sets it). */
    val issueManager = PurchaseVerification()

    /**
     * Holder for the pending verifier, which stays null until something assigns it.
     */
    class PurchaseVerification {
        var state: sg.com.selsadex.appbt.inapppurchase.verify.PurchaseVerifier? = null
    }

    /** Makes [state] the current step and runs it. */
    fun gotoState(state: LoginStateAction) {
        // Assigned before execute, so anything execute runs that reads currentState already sees
        // this step.
        currentState = state
        state.execute()
    }
    /**
     * Created once in init and kept for the manager's life.
     */
    val subscriptionsHolder: SubscriptionsHolder

    /**
     * state, callbackRegistry and subscriptionsHolder have no initializers, so each must be
     * assigned here before construction ends.
     */
    init {
        // Query the initial biometric state
        biometrics.permissions
        biometrics.isHardwareSupported()
        // Placeholder view until one is attached
        state = io.reactivex.internal.functions.ValueHolder(this)
        callbackRegistry = CallbackRegistry()
        callbackRegistry.callbacks = ArrayList()
        callbackRegistry.loginCallbacks = ArrayList()
        callbackRegistry.logoutCallbacks = ArrayList()
        subscriptionsHolder = SubscriptionsHolder()
    }



    /**
     * The new view is stored before onAttach runs, so anything onAttach triggers that reports
     * errors reaches this view rather than the old one.
     */
    fun attachView(
        view: LoginStateView
    ) {
        this.state = view
        view.onAttach()

    }

    /**
     * Both conditions are needed: a non-empty purchase token with login type exactly
     * "INAPPPURCHASE" gives "IAP", while an empty token with that type, or a token with any other
     * type, gives "LOGIN".
     */
    fun getLoginFlow(): String {
        val iPurchaseData = session.getInAppPurchaseData()
        val successRequestData = iPurchaseData.purchaseToken
        if (successRequestData.isNotEmpty() && session.getLoginType() == "INAPPPURCHASE") {
            return "IAP"
        } else {
            return "LOGIN"
        }
    }

    /**
     * Returns an empty string when the session is marked logged out, so callers never get a stored
     * token after logout.
     */
    fun getAccessToken(): String {
        return if (session.isUserLogout()) {
            ""
        } else {
            session.getToken()
        }
    }

    /**
     * Blocks the calling thread on blockingGet until the API answers. Code 200 returns the data,
     * or an empty list when it is null, and any other code throws. Every exception is caught and
     * rethrown as a CheckDevicesException that carries the caught one's message and cause. That
     * includes the one thrown for a non-200 code and the one from a missing body.
     */
    @Throws(CheckDevicesException::class)
    fun checkDevices(): List<OAuthCheckDeviceData> {
        try {
            val response = repository.authApi.apiService.oAuthCheckDevice()
                .map { it.body()!! }
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .blockingGet()
            if (response.code == 200) {
                return response.data ?: emptyList()
            } else {
                throw CheckDevicesException(
                    repository.errorMessage,
                    Throwable("HTTP ${response.code}. ${response.message}")
                )
            }
        } catch (e: Exception) {
            throw CheckDevicesException(e.message ?: "Unknown error", e.cause)
        }
    }



    /**
     * Passes the stored login request and the given flags to the redirect activity, and hands its
     * LoginStateBase result to callback.
     */
    fun openLoginPage(
        componentActivity: ComponentActivity,
        callback: (LoginStateBase) -> Unit,
        b: Boolean? = false,
        isPurchase:Boolean?,
        mailingData : MailingData?
    ) {
        LoginRedirectUrlActivity.launchLogin(
            componentActivity, loginRequest,
            b = b, isPurchase = isPurchase, mailingData = mailingData
        ) { response -> callback(response) }
    }


    /**
     * Works only on the device and makes no server call. It clears the stored session, sets
     * biometric permission to USER_NOT_ALLOWED so biometric login is off until enabled again, and
     * raises the flag to show the logout toast.
     */
    fun logoutUser() {
        SessionCleaner.clear(session)
        biometrics.permissions = BiometricWorker.STATUS.USER_NOT_ALLOWED
        logoutToastLazy.value.preference.putBoolean("show_logout_toast", true)
    }

    val isPremiumAccessType: Boolean
        get() {
            // The first two user types carry premium access
            val ordinal = session.getUserType().ordinal
            // For example, a user type with ordinal 2 or higher gives false.
            return ordinal == 0 || ordinal == 1
        }
    /**
     * Only the inverse of the session's logout flag; the token is not checked here.
     */
    fun isLoggedIn(): Boolean {
            return !session.isUserLogout()
        }



    /**
     * A missing refresh token is saved as an empty string. The logout flag is cleared last, so
     * isLoggedIn turns true only after both the refresh token and the login response are stored.
     */
    fun saveLoginResponse(loginResponse: LoginResponse) {
        val mySPHToken = loginResponse.data?.mySPHRefreshToken ?: ""
        session.saveRefreshToken(mySPHToken)
        session.saveLoginResponseWithJwtToken(loginResponse)
        session.setUserLogout(false)
    }

    /**
     * Does nothing when logged in or once the shown flag is set. Otherwise it reads the count,
     * which defaults to 1 when unset, and stores it plus one. When a read count is above 3, the
     * shown flag is set instead, so every later call returns at once.
     */
    fun showSignupPrompt() {
        if (isLoggedIn()) return
        if (signupPromptLazy.value.preference.getBoolean("is_signup_prompt_shown", false)) return
        if (signupPromptLazy.value.preference.getInt("signup_prompt_show_current_counts", 1) > 3) {
            signupPromptLazy.value.preference.putBoolean("is_signup_prompt_shown", true)
            return
        }
        signupPromptLazy.value.preference.putInt(
            signupPromptLazy.value.preference.getInt("signup_prompt_show_current_counts", 1) + 1,
            "signup_prompt_show_current_counts"
        )
    }
    /**
     * Does nothing unless the context is a ComponentActivity. Koin builds the use case with that
     * activity as its parameter.
     */
    fun setBiometricEnabled(activityContext: Context, isEnable: Boolean) {
        (activityContext as? ComponentActivity)?.let { componentActivity ->
            val webLoginBiometricAllowUseCase =
                get<WebLoginBiometricAllowUseCase> { parametersOf(componentActivity) }
            val biometricInfoProvider = webLoginBiometricAllowUseCase.biometricWorker
            // Without biometric hardware and an enrolled fingerprint, permission is always set to
            // USER_NOT_ALLOWED, whatever isEnable asks, and nothing is reported to analytics.
            if (biometricInfoProvider.isHardwareSupported() && biometricInfoProvider.isFingerprintEnrolled()) {
                // Enabling never sets the permission here. It opens the login screen, and only
                // when permission is not already USER_ALLOWED.
                if (isEnable) {
                    if (biometricInfoProvider.permissions != BiometricWorker.STATUS.USER_ALLOWED) {
                        LoginRedirectUrlActivity.launchLogin(
                            webLoginBiometricAllowUseCase.activity,
                            webLoginBiometricAllowUseCase.loginManager.loginRequest,
                            webLoginBiometricAllowUseCase.loginManager.launchFlag
                        ) { }
                    }
                } else {
                    biometricInfoProvider.permissions = BiometricWorker.STATUS.USER_NOT_ALLOWED
                }
                // Records ENABLE or DISABLE for the requested value, even when no login screen was
                // opened.
                webLoginBiometricAllowUseCase.loginManager.analyticsListener?.let { listener ->
                    val loginAnalytics = listener.getLoginViewModel()
                    val clickEvent = loginAnalytics.analyticHelper.biometricData()
                    clickEvent.setClickCategory(ClickCategory.BIOMETRIC)
                    clickEvent.clickLabels = listOf(ClickLabel.CHANGE_SETTING.value)
                    clickEvent.clickAction = if (isEnable) ClickAction.ENABLE else ClickAction.DISABLE
                    loginAnalytics.trackCustomAction(clickEvent)
                }
            } else {
                biometricInfoProvider.permissions = BiometricWorker.STATUS.USER_NOT_ALLOWED
            }
        }
    }


    // validate JWT token
    fun validateToken() {

        // Reports validation failures to the attached view
        fun onValidationError(error: Throwable) {
            state.onFailEx(error, false)
        }

        // Blocks the calling thread. With code 200 a valid JWT does nothing, and an invalid one
        // logs out locally without telling the view. With code 401 and an invalid JWT, the view
        // gets an error caused by UnauthorizedException. Any other answer, including 401 with a
        // valid JWT, gets a plain cause. Exceptions, such as a missing body, also go to the view.
        try {
            val response =
                repository.authApi.apiService.validateJwtToken()
                    .map { it.body()!! }
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .blockingGet()
            if (response.code == 200) {
                if (!response.validJwt) {
                    logoutUser()
                }
            } else if (response.code == 401 && !response.validJwt) {
                onValidationError(
                    Throwable(
                        response.message,
                        UnauthorizedException("HTTP ${response.code}. ${response.message}")
                    )
                )
            } else {
                onValidationError(
                    Throwable(
                        response.message,
                        Throwable("HTTP ${response.code}. ${response.message}")
                    )
                )
            }
        } catch (e: Exception) {
            onValidationError(e)
        }
    }

    /**
     * Ends the session on the server; only once it has answered is the session cleared here. The
     * callback gets a LogoutEvent, or an ErrorEvent when the call failed.
     */
    fun logout(savedSpaceId: String, callback: (LoginEvent) -> Unit) {
        // The session id is read when logout is called, not when the server answers.
        val sessionId = session.getSessionId()
        val logoutRequest = LogoutRequest(savedSpaceId, false, sessionId)
        val subscriber = object : LogoutCallback {
            override fun onSuccess(response: LogoutResponse) {
                // The response is removed and the local session cleared before callback runs, so
                // the callback sees a logged-out session.
                session.removeLoginResponseWithJwtToken(response)
                logoutUser()
                callback(LogoutEvent(response))
            }

            override fun onError(error: Throwable) {
                // On failure the local session is left as it is, and a null error message becomes
                // an empty string.
                callback(ErrorEvent(error.message ?: ""))
            }
        }
        repository.logout(logoutRequest, subscriber)
    }
    companion object {
        /**
         * Held in the companion, so every LoginManager instance shares this one value, which
         * starts at 0.
         */
        var timestamp: Long = 0
    }
}
