package login.state

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.newrelic.agent.android.NewRelic
import koin.bridge.CacheCleaner
import logout.LogoutCallback
import sg.com.selsadex.appbt.domains.usecases.VisitorIdTracker
import sg.com.selsadex.appbt.views.bnavigation.account.login.SettingsPageLogoutCallback
import sg.com.selsadex.loginmodule.LoginManager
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

    private fun ignoreRequestWithCallback(data: ApiRequestData?, callback: coil.network.TripleHolder?) {}

    private fun ignoreLogoutRequestWithCallback(data: ApiRequestData?, callback: coil.network.TripleHolder?) {}

    private fun ignoreLoginRequest(data: ApiRequestData?) {}

    override fun execute() {
        if (kind == 0) {
            // Each logout callback must be a SettingsPageLogoutCallback, or the cast throws.
            for (callback in manager.callbackRegistry.logoutCallbacks) {
                val pageCallback = callback as SettingsPageLogoutCallback
                ((pageCallback.`loginModule$delegate` as Lazy<*>).value as CacheCleaner).clear()
                val attributeKey = ((pageCallback.`sessionManager$delegate` as Lazy<*>).value as VisitorIdTracker).visitorId
                // The attribute is blanked in both NewRelic and Crashlytics, so reports after
                // logout no longer carry the tracked value.
                NewRelic.setAttribute(attributeKey, "")
                FirebaseCrashlytics.getInstance().setCustomKey(attributeKey, "")
                pageCallback.settingsPage.updateSettingItems()
            }
        } else {
            val requestData: ApiRequestData = manager.session.getRequestData()
            // Login keys are removed before the device id is read. The request carries only the
            // device id, and a missing one is sent as an empty string instead of stopping logout.
            requestData.removeLoginKeys()
            val repository = manager.repository
            val deviceId = requestData.loginCredentials.get("deviceid")

            val request = LogoutRequest(deviceId ?: "")
            // The answer comes back on the main thread to onSuccess or onError; the repository
            // keeps the subscription in its disposables.
            repository.logout(request, this)
        }
    }

    // Nothing asks a signed-out state to log in (only the session logout state takes purchase
    // requests); the pending credentials login it started is in LogoutStateLibraryRoles.kt.
    override fun requestLogin(data: ApiRequestData?) = ignoreLoginRequest(data)

    override fun requestLoginWithCallback(data: ApiRequestData?, callback: coil.network.TripleHolder?) {}

    /**
     * Success and failure both move on to the local sign-out (the session logout state), so a
     * failed server logout still signs the user out. Only success drops the stored login response.
     */
    override fun onSuccess(response: LogoutResponse) {
        manager.session.removeLoginResponseWithJwtToken(response)
        manager.gotoState(manager.sessionLogoutState)
    }

    override fun onError(error: Throwable) {
        manager.gotoState(manager.sessionLogoutState)
    }
}
