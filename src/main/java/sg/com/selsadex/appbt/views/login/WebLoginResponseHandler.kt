/*
 * Serves as a callback for web login states and records each result. On completion it resets the
 * stored prompt dialog time and clears a cache. It then tags New Relic and Crashlytics with the
 * visitor id and sends a login success event. A message state sends a login event labelled with
 * the message text. Koin supplies the dependencies lazily, and subclasses extend onLoginResponse
 * by calling super.
 */
package sg.com.selsadex.appbt.views.login

import koin.bridge.CacheCleaner
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.newrelic.agent.android.NewRelic
import labels.toClickLabel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.ui.helpers2.putPreference
import sg.com.selsadex.appbt.domains.usecases.SharedPreferencesHolder
import sg.com.selsadex.appbt.domains.usecases.VisitorIdTracker
import sg.com.selsadex.bigbrother.core.data.ClickAction
import sg.com.selsadex.bigbrother.core.data.ClickCategory
import sg.com.selsadex.bigbrother.core.data.ClickLabel
import sg.com.selsadex.loginmodule.LoginManager
import sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab.LoginCompleteState
import sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab.LoginStateBase
import sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab.MessageAction

/**
 * Handles the result of a web login and records it for analytics.
 */
open class WebLoginResponseHandler : (LoginStateBase) -> Unit , KoinComponent{

    /**
     * Public so subclasses can check the login state after the base handling.
     */
    val loginModule: LoginManager by inject()
    /**
     * Used only for its analytics factory and trackCustomAction.
     */
    val quotaTracker: QuotaExceededTracker by inject()
    private val attributeUseCase: VisitorIdTracker by inject()
    private val tokenCleaner: CacheCleaner by inject()
    private val promptDialogUseCase: SharedPreferencesHolder by inject()

    /**
     * This method could be overriden to extend the functionality
     */
     open fun onLoginResponse(response: LoginStateBase) {
        // A state that is neither a completion nor a message is ignored.
        when (response) {
            is LoginCompleteState -> {

                //Reset the stored prompt dialog time
                putPreference(promptDialogUseCase.sharedPreferences, "prompt_dialog_token_empty_time", -1L)

                 // The cache is cleared only on completion; message states leave it unchanged.
                 tokenCleaner.clear()
                // The key comes from VisitorIdTracker and the value from the current session, so
                // both monitoring tools receive the same pair.
                val key = attributeUseCase.visitorId
                val value = loginModule.session.getVisitorId()

                NewRelic.setAttribute(key, value)
                FirebaseCrashlytics.getInstance().setCustomKey(key, value)


                // Each event starts from the factory's base data with only the click fields
                // overridden; success uses the fixed SUCCESS label.
                val analyticsData = quotaTracker.analyticHelper.baseAnalyticsData().apply {
                    clickAction = ClickAction.CLICK
                    setClickCategory(ClickCategory.LOGIN)
                    clickLabels = ClickLabel.SUCCESS.value.toClickLabel()
                }
                quotaTracker.trackCustomAction(analyticsData)
            }

            is MessageAction -> {
                val analyticsData = quotaTracker.analyticHelper.baseAnalyticsData().apply {
                    clickAction = ClickAction.CLICK
                    setClickCategory(ClickCategory.LOGIN)
                    // Here the message text itself becomes the click label.
                    clickLabels = response.message.toClickLabel()
                }
                quotaTracker.trackCustomAction(analyticsData)
            }

        }
    }

    /**
     * Lets an instance be passed as a (LoginStateBase) -> Unit callback; it dispatches through
     * onLoginResponse, so subclass overrides apply.
     */
    override fun invoke(p1: LoginStateBase) {
        onLoginResponse(p1)
    }
}
