/*
 * Coordinates a sign-in that runs through a custom tab and then a biometric prompt, and keeps the
 * outcome in two LiveData streams: resultState for CustomTabState values and promptEvents for
 * FlowState commands. Each entry point (auth code, prompt reply, prompt error, prompt success)
 * launches an action object in viewModelScope. Each action receives this view model, so it can
 * read the injected dependencies and write to the same streams. handleLoginResponse saves the
 * response, then either posts CustomTabNavigated or starts the biometric flow. Koin parameters
 * also pass both streams into authViewModel and consentRepository, so every party shares one
 * instance of each.
 */
package sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.biometric.BiometricPrompt.AuthenticationResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.support.ValueTrackingLiveData
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import sg.com.selsadex.loginmodule.LoginManager
import sg.com.selsadex.loginmodule.external.data.BiometricWorker
import sg.com.selsadex.loginmodule.usecase.biometric.requestbio.BiometricSessionHolder
import sg.com.selsadex.loginmodule.usecase.biometric.requestbio.CheckBiometricEnrollmentUseCase
import sg.com.selsadex.loginmodule.usecase.biometric.requestbio.PromptBiometricEnableUseCase
import sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab.viewmodel.UiAndCommandLiveData
import sg.com.selsadex.loginmodule.usecase.startlogin.impl.fragment.exceedquota.model.MailingData
import sg.com.selsadex.loginmodule.usecase.startlogin.impl.getjwt.GetJwtFromBackendImpl
import sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab.viewmodel.CustomTabSessionSource
import sg.com.selsadex.network.model.login.LoginResponse
import sg.com.selsadex.network.model.login.OAuthLoginRequest

class BiometricLoginViewModel : ViewModel(), KoinComponent {
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main
    /**
     * The biometricWorker parameter lambda reads this only when that lazy is first resolved, so a
     * request must be assigned before then to reach it.
     */
    @JvmField
    var loginRequest = OAuthLoginRequest()
    internal val biometricWorker: Lazy<GetJwtFromBackendImpl> =
        inject(parameters = { parametersOf(loginRequest) })
    internal val loginService: Lazy<CheckBiometricEnrollmentUseCase> = inject()
    private val loginModule: Lazy<LoginManager> = inject()

    internal val delayMillis = 200
    internal val secureStorage: Lazy<PromptBiometricEnableUseCase> = inject()
    @JvmField
    val promptEvents = ValueTrackingLiveData<FlowState>()

    @JvmField
    val resultState: MutableLiveData<CustomTabState> = MutableLiveData()

    /**
     * Whether an account over its device quota gets the quota screen.
     */
    var promptShown=false

    /**
     * Where the quota screen sends a request for help.
     */
    var mailingData: MailingData? = null
   fun handleLoginResponse(loginResponse: LoginResponse) {
       loginModule.value.saveLoginResponse(loginResponse)

       // A null data or a null showConsent counts as false and leads to the biometric flow.
       if (loginResponse.data?.showConsent ?: false) {
           val sessionHolder = biometricRequestHandler.value
           // Social logins get the biometric prompt again unless the user already refused it
           if (sessionHolder.userSession.isSocialLogin()) {
               val worker = sessionHolder.biometricWorker
               // Any status other than USER_NOT_ALLOWED, which handleBiometricReply sets on
               // refusal, is reset.
               if (worker.permissions != BiometricWorker.STATUS.USER_NOT_ALLOWED) {
                   worker.permissions = BiometricWorker.STATUS.NOT_REQUESTED
               }
           }
           // postValue lets this run off the main thread; observers receive the value later on the
           // main thread.
           resultState.postValue(CustomTabNavigated)
       } else {
           showBiometricFlow(false)
       }
   }


    fun handleBiometricReply(result: Boolean) {
        if(result) {
            viewModelScope.launch {
                HandleUserPromptBiometricReplyAction(this@BiometricLoginViewModel)()
            }
        } else {
            // Once the refusal is recorded, the social-login reset in handleLoginResponse and
            // showBiometricFlow no longer changes this status.
            loginModule.value.biometrics.permissions = BiometricWorker.STATUS.USER_NOT_ALLOWED
            // The value is assigned directly, so this path must run on the main thread.
            resultState.value  = CustomTabCancelled
        }
    }


    fun onAuthenticationError(errorCode: Int, errString: String) {
        viewModelScope.launch {
            OnAuthenticationErrorAction(this@BiometricLoginViewModel, errorCode, errString)()
        }
    }

    fun onAuthenticationSucceeded(result: AuthenticationResult) {
        viewModelScope.launch {
            OnAuthenticationSucceededAction(this@BiometricLoginViewModel, result)()
        }
    }

    internal val biometricRequestHandler: Lazy<BiometricSessionHolder> = inject()
    internal var errorMessage: String = ""
    /**
     * Resolved eagerly during construction with the qualifier default, so resultState, declared
     * earlier, is already set when it is passed in.
     */
    var authViewModel:CustomTabSessionSource  = get<CustomTabSessionSource>(named("default") ,{ parametersOf(resultState) })
    private val consentRepository: Lazy<UiAndCommandLiveData> = inject(parameters = {
        parametersOf(resultState, promptEvents)
    })

    /**
     * Exchanges the code that the sign-in page returned for a JWT.
     */
    fun handleAuthCode(authCode: String) {
        // Runs in viewModelScope, so the exchange is cancelled if the view model is cleared first.
        viewModelScope.launch {
            HandleOktaLoginCallbackAction(this@BiometricLoginViewModel, authCode)()
        }
    }


    /**
     * With false, ShowBiometricFlowAction runs on mainDispatcher. With true, the social-login
     * status reset is applied and promptEvents gets IdleState instead.
     */
    private fun showBiometricFlow(useFancy: Boolean) {
        if (useFancy) {
            val sessionHolder = biometricRequestHandler.value
            // Social logins get the biometric prompt again unless the user already refused it
            if (sessionHolder.userSession.isSocialLogin()) {
                val worker = sessionHolder.biometricWorker
                if (worker.permissions != BiometricWorker.STATUS.USER_NOT_ALLOWED) {
                    worker.permissions = BiometricWorker.STATUS.NOT_REQUESTED
                }
            }
            promptEvents.postValue(IdleState)
        } else {
            viewModelScope.launch(mainDispatcher) {
                ShowBiometricFlowAction(this@BiometricLoginViewModel)()
            }
        }
    }
}
