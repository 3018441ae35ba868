/*
 * Turns onboarding steps into actions on the attached OnBoardingViewListener and records
 * onboarding analytics. onEvent picks a branch by step type: login opens the web login page and
 * logs a click, two steps open fixed pages in the browser launcher, and intro accepts the terms.
 * Every branch reads listener, so it must be assigned first; while it is null, onEvent does
 * nothing.
 */
package sg.com.selsadex.appbt.views.bnavigation.onboarding

import android.os.Build
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import steps.OnboardingStep
import org.koin.mp.KoinPlatformTools
import org.koin.core.component.KoinComponent
import sg.com.selsadex.appbt.views.bnavigation.ActivityLauncherImpl
import sg.com.selsadex.appbt.views.bnavigation.account.usecases.SettingsNotificationUseCaseImpl
import sg.com.selsadex.appbt.views.bnavigation.onboarding.listeners.OnBoardingViewListener
import sg.com.selsadex.bigbrother.core.data.ClickAction
import sg.com.selsadex.bigbrother.core.data.ClickCategory
import sg.com.selsadex.bigbrother.core.data.ScreenName
import sg.com.selsadex.loginmodule.usecase.startlogin.impl.fragment.exceedquota.model.MailingData
import sg.com.selsadex.platform.android.flagpole.firebaseremoteconfig.RemoteConfigClient

class OnBoardingViewModel internal constructor(
    internal val flagpole: RemoteConfigClient
) : ViewModel(), KoinComponent {

    var pageIndex = 0

    /**
     * Kept as the Lazy object itself, not delegated, so callers read it through value; the
     * producer runs on first access in Koin's default lazy mode.
     */
    val loginManager = lazy(KoinPlatformTools.defaultLazyMode(), ComposeOnBoardingViewModelInjectLoginManager(this))
    /**
     * Delegated, so the producer runs the first time trackClick touches analytics.
     */
    private val analytics by lazy(KoinPlatformTools.defaultLazyMode(), ComposeOnBoardingViewModelInjectOnBoardingAnalytics(this))

    var listener: OnBoardingViewListener? = null
    val events: MutableLiveData<(ComposeOnBoardingFragment) -> Unit> = MutableLiveData()

    fun onEvent(event: OnboardingStep) {
        when (event) {
            is OnboardingLoginState -> {
                // The login page opens only when a web login strategy exists and the fragment has
                // an activity, but the login click below is tracked whenever a listener is set.
                listener?.let { listener ->
                    listener.webLoginStrategy?.let { webLoginStrategy ->
                        // Login is only started while the fragment is attached to an activity
                        listener.fragment.activity?.let { activity ->
                            webLoginStrategy.loginManager.openLoginPage(
                                activity,
                                webLoginStrategy.webLoginResponseHandler,
                                webLoginStrategy.quotaExceededFlag, false,
                                MailingData(
                                    activity.baseContext.resources.getString(2132083155),
                                    activity.baseContext.resources.getString(2132083156),
                                    activity.baseContext.resources.getString(2132083105)
                                )
                            )
                        }
                    }
                    val loginAnalytics = listener.analytics
                    val onboardingScreen = ScreenName.ONBOARDING.value
                    val loginScreen = ScreenName.LOGIN.value
                    // Sets the onboarding screen on the listener's helper before baseAnalyticsData
                    // builds the event from that helper.
                    loginAnalytics.analyticHelper.setScreenName(onboardingScreen)
                    val data = loginAnalytics.analyticHelper.baseAnalyticsData().apply {
                        setClickCategory(ClickCategory.LOGIN)
                        clickAction = ClickAction.CLICK
                        // Labels read from onboarding to login, and the page name is the login
                        // screen.
                        clickLabels = listOf(onboardingScreen, loginScreen)
                        pageName = loginScreen
                    }
                    loginAnalytics.trackCustomAction(data)
                }
            }

            is OnboardingSubscribeState -> {
                listener?.let {
                    // The cast throws ClassCastException if the listener's NavigationCallbacks is
                    // another implementation, and requireContext throws if the fragment is
                    // detached.
                    val activityLauncher = it.activityLauncher as ActivityLauncherImpl
                    activityLauncher.browserLauncher.openUrl(
                        it.fragment.requireContext(),
                        "https://www.news-publisher.example/tnc/privacy?platform=mobile", false
                    )
                }
            }

            is OnboardingCompleteState -> {
                listener?.let { listener ->
                    val activityLauncher = listener.activityLauncher as ActivityLauncherImpl

                    activityLauncher.browserLauncher.openUrl(
                        listener.fragment.requireContext(),
                        "https://www.news-publisher.example/tnc/appsnon_ios?platform=mobile", false
                    )
                }
            }

            is OnboardingIntroState -> {
                // Notifications need a runtime permission from API 33 (TIRAMISU), so the flag is
                // forced on only for older versions; the terms are accepted on every version.
                listener?.let { listener ->
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        (listener.notificationUseCase as SettingsNotificationUseCaseImpl).setNotificationEnabled(
                            true
                        )
                    }
                    listener.acceptTermsAndContinue()
                }
            }
        }
    }

    /**
     * Labels are the onboarding screen, then analytics.screenName, which is also the page name;
     * screenName "Intro" gives labels [onboarding, "Intro"].
     */
    fun trackClick(clickCategory: ClickCategory) {
        val data = analytics.analyticHelper.baseAnalyticsData().apply {
            clickAction = ClickAction.CLICK
            setClickCategory(clickCategory)
            pageName = analytics.screenName
            clickLabels = listOf(ScreenName.ONBOARDING.value, analytics.screenName)
        }
        analytics.trackCustomAction(data)
    }

}
