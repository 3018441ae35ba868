package login.state

import ads.ErrorConsumer
import ads.FunctionAdapter
import ads.MultiLambda
import app.bookmark.ResponseMapper
import app.functions.CaseLambda
import app.storage2.PendingLoginFlow
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.newrelic.agent.android.NewRelic
import io.reactivex.E_2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.d_2
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.f_2
import io.reactivex.schedulers.e_2
import koin.bridge.CacheCleaner
import logout.LogoutCallback
import retrofit2.Response
import sg.com.selsadex.appbt.domains.usecases.VisitorIdTracker
import sg.com.selsadex.appbt.views.bnavigation.account.login.SettingsPageLogoutCallback
import sg.com.selsadex.loginmodule.LoginManager
import sg.com.selsadex.loginmodule.data.impl.ResultConsumer
import sg.com.selsadex.loginmodule.external.data.login.ApiRequestData
import sg.com.selsadex.network.model.login.LogoutRequest
import sg.com.selsadex.network.model.login.LogoutResponse

/**
 * kind 0 runs the logout callbacks locally, and any other value sends a logout request to the
 * server. Only kind 0 reacts to requestLogin.
 */
class LogoutState(
    val manager: LoginManager,
    val kind: Int
) : LoginStateAction, LogoutCallback {

    private fun ignoreRequestWithCallback(data: ApiRequestData?, callback: coil.network.f_2?) {}

    private fun ignoreLogoutRequestWithCallback(data: ApiRequestData?, callback: coil.network.f_2?) {}

    private fun ignoreLoginRequest(data: ApiRequestData?) {}

    override fun execute() {
        if (kind == 0) {
            // Each logout callback must be a SettingsPageLogoutCallback, or the cast throws.
            for (callback in manager.callbacks.logoutCallbacks) {
                val pageCallback = callback as SettingsPageLogoutCallback
                (pageCallback.cacheCleaner.value as CacheCleaner).clear()
                val attributeKey = (pageCallback.visitorIdTracker.value as VisitorIdTracker).attributeKey
                // The attribute is blanked in both NewRelic and Crashlytics, so reports after
                // logout no longer carry the tracked value.
                NewRelic.setAttribute(attributeKey, "")
                FirebaseCrashlytics.getInstance().setCustomKey(attributeKey, "")
                pageCallback.logoutListener.onLogout()
            }
        } else {
            val requestData: ApiRequestData = manager.session.getRequestData()
            // Login keys are removed before the device id is read. The request carries only the
            // device id, and a missing one is sent as an empty string instead of stopping logout.
            requestData.removeLoginKeys()
            val repository = manager.repository
            val deviceId = requestData.getLoginCredentials().get("deviceid") as String?

            val request = LogoutRequest(deviceId ?: "")
            val logoutCall: E_2<Response<LogoutResponse>> = repository.apiClient.authApi.logout(request)
            val mapper = FunctionAdapter(ResponseMapper(10), 13)
            val scheduledCall = f_2(logoutCall, mapper, 2)
                .h(AndroidSchedulers.mainThread())
                .l(e_2.c)
            val onLoggedOut = MultiLambda(this, 15, requestData, repository)
            val resultConsumer = ResultConsumer(2, onLoggedOut)
            val onError = CaseLambda(24, this, repository)
            val disposable = scheduledCall.i(resultConsumer, ErrorConsumer(onError, 27))
            // Keeping the subscription in repository.disposables leaves it reachable for later
            // disposal.
            repository.disposables.b(disposable as ConsumerSingleObserver<*>)
        }
    }

    override fun requestLogin(data: ApiRequestData?) {
        if (kind == 0) {
            val nextState = PendingLoginFlow(manager, data)
            manager.currentState = nextState
            nextState.execute()
        }
    }

    override fun requestLoginWithCallback(data: ApiRequestData?, callback: coil.network.f_2?) {}

    /**
     * Success and failure both move to d_2(manager), so a failed server logout still advances the
     * state. Only success drops the stored login response.
     */
    override fun onLogoutResponse(response: LogoutResponse) {
        manager.session.removeLoginResponseWithJwtToken(response)
        val nextState = d_2(manager)
        manager.currentState = nextState
        nextState.execute()
    }

    override fun onFailure(exception: Throwable?) {
        val nextState = d_2(manager)
        manager.currentState = nextState
        nextState.execute()
    }
}
