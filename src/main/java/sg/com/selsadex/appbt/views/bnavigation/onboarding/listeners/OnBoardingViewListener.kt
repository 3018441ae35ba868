package sg.com.selsadex.appbt.views.bnavigation.onboarding.listeners

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import notification.PermissionRequester
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import sg.com.selsadex.appbt.R
import sg.com.selsadex.appbt.base.BaseFragment
import sg.com.selsadex.appbt.utils.navigateSafely
import sg.com.selsadex.appbt.views.bnavigation.NavigationCallbacks
import sg.com.selsadex.appbt.views.bnavigation.onboarding.OnBoardingAnalytics
import sg.com.selsadex.appbt.views.bnavigation.onboarding.listeners.strategies.impl.login.WebLoginStrategy
import app.tnc.TncPreferences
import common.putPreference

/**
 * Gives the onboarding view model its fragment, preferences, navigation and login hooks.
 * webLoginStrategy stays null until assigned, and login is skipped meanwhile.
 */
class OnBoardingViewListener(
    val fragment: BaseFragment,
    private val useCase: TncPreferences,
    val activityLauncher: NavigationCallbacks
) : KoinComponent {

    private companion object {
        private const val RUN_ANIMATION = "runAnimation"
    }

    val notificationUseCase: PermissionRequester by inject()
    val analytics: OnBoardingAnalytics by inject()
    var webLoginStrategy: WebLoginStrategy? = null


    /**
     * The acceptance flag is written first. Then navigation runs with runAnimation set to true in
     * the arguments.
     */
    fun acceptTermsAndContinue() {
        useCase.preferences.putPreference("is_tnc_accepted", true)
        val bundle = bundleOf(RUN_ANIMATION to true)
        fragment.findNavController()
            .navigateSafely(
                R.id.action_onboarding_onboarding_fragment, bundle
            )
    }


}
