/*
 * launchLogin starts the activity and parks the caller's callback in a companion field, and
 * finishWith is the one place that hands it a result and clears it. onCreate copies the intent's
 * extras into the view model and observes its result and prompt-event LiveData. handleIntent then
 * picks one of four branches: a redirect with a code, a redirect with an error, a fingerprint
 * renewal, or the sign-in page. After that, the view model's result states decide whether to
 * finish, prompt again, show the quota fragment or open the sign-in page.
 */
package sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricPrompt
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import sg.com.selsadex.loginmodule.LoginManager
import sg.com.selsadex.loginmodule.R
import sg.com.selsadex.loginmodule.dialogs.biometric.WebLoginBiometricDialogFactory
import sg.com.selsadex.loginmodule.external.data.BiometricWorker
import sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab.viewmodel.EnablingBiometricResultHandler
import sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab.viewmodel.LoginBiometricResultHandler
import sg.com.selsadex.loginmodule.usecase.startlogin.impl.fragment.exceedquota.QuotaExceededFragment
import sg.com.selsadex.loginmodule.usecase.startlogin.impl.fragment.exceedquota.model.MailingData
import sg.com.selsadex.network.model.login.OAuthLoginRequest

/**
 * Runs one web login: opens the sign-in page in a custom tab, receives the code that the page
 * redirects back here with, and has the view model exchange it for a JWT. When biometric login is
 * allowed and a refresh token is stored, a fingerprint renews the session instead. The caller of
 * [launchLogin] gets LoginCompleteState, or a MessageAction with the reason the login failed.
 */
class LoginRedirectUrlActivity : AppCompatActivity() {

    /**
     * Koin scopes this view model to the activity's store, so QuotaExceededFragment's
     * activityViewModel gets the same instance.
     */
    val viewModel: BiometricLoginViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing request leaves loginRequest as the view model already holds it; openSignInPage
        // later reads its redirectUri.
        IntentCompat.getParcelableExtra(intent, EXTRA_LOGIN_REQUEST, OAuthLoginRequest::class.java)?.let {
            viewModel.loginRequest = it
        }
        viewModel.promptShown = intent.getBooleanExtra(EXTRA_QUOTA_EXCEEDED, false)
        viewModel.mailingData = IntentCompat.getParcelableExtra(intent, EXTRA_MAILING_DATA, MailingData::class.java)
        // Both observers follow this lifecycle, and a new observer made after a recreation
        // receives the last value that was held.
        viewModel.resultState.observe(this) { onResultState(it) }
        viewModel.promptEvents.observe(this) { event ->
            // A renewal by fingerprint ends with the prompt events back at idle.
            if (event === IdleState && viewModel.authViewModel is LoginBiometricResultHandler && get<LoginManager>().isLoggedIn()) {
                finishWith(LoginCompleteState)
            }
        }
        // Only a fresh start reads the launching intent, because handling it again after a
        // recreation would run its branch a second time.
        if (savedInstanceState == null) {
            handleIntent(intent)
        }
    }

    /**
     * A redirect delivered to the running instance arrives here and goes through the same branches
     * as the first intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent) {
        val redirect = intent.data
        // getQueryParameter returns null when the parameter is absent. For example, a query of
        // code=abc yields abc, while one with only error=x yields null and takes the error branch.
        val code = redirect?.getQueryParameter("code")
        // Any redirect is handled before the fingerprint check, so a returning page never starts a
        // renewal. A redirect with neither parameter finishes with an empty message.
        when {
            code != null -> viewModel.handleAuthCode(code)
            redirect != null -> finishWith(MessageAction(redirect.getQueryParameter("error").orEmpty()))
            canRenewWithFingerprint() -> {
                // The handler is built with the view model's two LiveData, so its outcome reaches
                // the observers set in onCreate. It is set before the prompt so that onResultState
                // and the idle check can tell which flow is running.
                viewModel.authViewModel = get(named("login")) { parametersOf(viewModel.resultState, viewModel.promptEvents) }
                showBiometricPrompt()
            }
            else -> openSignInPage()
        }
    }

    /**
     * All three must hold: the user allowed biometrics, a fingerprint is enrolled, and a non-empty
     * refresh token is stored to renew with.
     */
    private fun canRenewWithFingerprint(): Boolean {
        val loginManager = get<LoginManager>()
        return loginManager.biometrics.permissions == BiometricWorker.STATUS.USER_ALLOWED &&
            loginManager.biometrics.isFingerprintEnrolled() &&
            loginManager.session.getRefreshToken().isNotEmpty()
    }

    /**
     * The sign-in page of the login service named by the LoginManager's base URL; it redirects to
     * the request's redirectUri with the code.
     */
    private fun openSignInPage() {
        val loginManager = get<LoginManager>()
        // appendEncodedPath adds the path as written, while appendQueryParameter encodes each
        // value, so the redirect URI travels escaped.
        val url = Uri.parse(loginManager.pubName).buildUpon()
            .appendEncodedPath("oauth/mysph/authorize")
            .appendQueryParameter("client_id", loginManager.appId)
            .appendQueryParameter("response_type", "code")
            .appendQueryParameter("redirect_uri", viewModel.loginRequest.redirectUri)
            .build()
        CustomTabsIntent.Builder().build().launchUrl(this, url)
    }

    private fun showBiometricPrompt() {
        // The callbacks run on the main executor. onAuthenticationFailed is not overridden, so a
        // rejected finger leaves the prompt open without reaching the view model.
        val prompt = BiometricPrompt(this, ContextCompat.getMainExecutor(this), object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                viewModel.onAuthenticationSucceeded(result)
            }

            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                viewModel.onAuthenticationError(errorCode, errString.toString())
            }
        })
        // A negative button text is required when no device credential is allowed; pressing that
        // button arrives as onAuthenticationError.
        prompt.authenticate(
            BiometricPrompt.PromptInfo.Builder()
                .setTitle(getString(R.string.fingerprint_prompt_title))
                .setSubtitle(getString(R.string.fingerprint_prompt_subtitle))
                .setNegativeButtonText(getString(R.string.biometric_prompt_cancel))
                .build()
        )
    }

    /**
     * Three states do not finish the activity: the quota state swaps the quota fragment over the
     * content, CustomTabRetry offers biometric login again, and CustomTabOpened with a biometric
     * handler moves on. Every unlisted state finishes with LoginCompleteState.
     */
    private fun onResultState(state: CustomTabState) {
        when (state) {
            is LoginSuccessState -> finishWith(MessageAction(state.loginResponse.message))
            is QuotaExceededState -> supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, QuotaExceededFragment.newInstance(state.data))
                .commit()
            // The dialog's answer goes back to the view model through LoginEventHandler, and the
            // activity stays open until a later state arrives.
            CustomTabRetry -> WebLoginBiometricDialogFactory().createBiometricDialog(this, LoginEventHandler(this)).show()
            // The handler set earlier picks the next step: an enabling handler prompts for a
            // finger, a login handler opens the sign-in page, and no handler means done.
            CustomTabOpened -> when (viewModel.authViewModel) {
                is EnablingBiometricResultHandler -> showBiometricPrompt()
                is LoginBiometricResultHandler -> openSignInPage()
                else -> finishWith(LoginCompleteState)
            }
            is RedirectUrlState -> finishWith(MessageAction(state.url))
            is MessageEvent -> finishWith(MessageAction(state.message))
            is ErrorEvent -> finishWith(MessageAction(state.message))
            // The caller receives a MessageAction with an empty message.
            CustomTabFailed -> finishWith(MessageAction(""))
            else -> finishWith(LoginCompleteState)
        }
    }

    /**
     * Clearing the callback before finish keeps a second result from reaching the caller, and a
     * result that arrives with no callback set is dropped.
     */
    private fun finishWith(result: LoginStateBase) {
        pendingCallback?.invoke(result)
        pendingCallback = null
        finish()
    }

    companion object {
        @JvmField
        val stability = 0

        /**
         * launchLogin writes these keys and onCreate reads them, so both sides must use the same
         * strings.
         */
        private const val EXTRA_LOGIN_REQUEST = "login_request"
        private const val EXTRA_QUOTA_EXCEEDED = "quota_exceeded_enabled"
        private const val EXTRA_MAILING_DATA = "mailing_data"

        /**
         * A lambda cannot travel in an Intent, so the callback waits here for as long as the
         * process lives.
         */
        private var pendingCallback: ((LoginStateBase) -> Unit)? = null

        /**
         * Starts a login; [callback] gets its outcome. With [b] an account over its device quota
         * gets the quota screen, where sessions can be logged out.
         */
        fun launchLogin(
            activity: ComponentActivity,
            loginRequest: OAuthLoginRequest,
            b: Boolean? = false,
            isPurchase: Boolean? = false,
            mailingData: MailingData? = null,
            callback: (LoginStateBase) -> Unit
        ) {
            // A second launch before the first one ends replaces the waiting callback, so only the
            // latest caller hears a result.
            pendingCallback = callback
            // b == true turns a null flag into false, and onCreate stores that flag as
            // promptShown.
            activity.startActivity(
                Intent(activity, LoginRedirectUrlActivity::class.java)
                    .putExtra(EXTRA_LOGIN_REQUEST, loginRequest)
                    .putExtra(EXTRA_QUOTA_EXCEEDED, b == true)
                    .putExtra(EXTRA_MAILING_DATA, mailingData)
            )
        }
    }
}
