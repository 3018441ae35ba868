/*
 * Carries the fragment, terms preferences and navigation callbacks that OnBoardingViewModel acts
 * on, plus a Koin-injected notification requester and analytics. acceptTermsAndContinue records
 * terms acceptance and then navigates on. A web login strategy exists only when the secondary
 * constructor is told web login is enabled.
 */
package sg.com.selsadex.appbt.views.bnavigation.onboarding.listeners

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import usecase.PermissionRequester
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import sg.com.selsadex.appbt.R
import sg.com.selsadex.appbt.base.BaseFragment
import sg.com.selsadex.appbt.utils.navigateSafely
import sg.com.selsadex.appbt.views.bnavigation.NavigationCallbacks
import sg.com.selsadex.appbt.views.bnavigation.onboarding.OnBoardingAnalytics
import sg.com.selsadex.appbt.views.bnavigation.onboarding.listeners.strategies.impl.login.WebLoginStrategy
import app.tnc.TncPreferences
import app.ui.helpers2.putPreference

class OnBoardingViewListener(
    val fragment: BaseFragment,
    private val useCase: TncPreferences,
    val activityLauncher: NavigationCallbacks
) : KoinComponent {

    private companion object {
        /**
         * Argument key passed to the next destination with the value true.
         */
        private const val RUN_ANIMATION = "runAnimation"
    }

    val notificationUseCase: PermissionRequester by inject()
    val analytics: OnBoardingAnalytics by inject()
    /**
     * Stays null with the primary constructor, which stops the login step from opening a page.
     */
    var webLoginStrategy: WebLoginStrategy? = null

    /**
     * Login from the terms screen is offered only when [webLoginEnabled].
     */
    constructor(
        useCase: TncPreferences,
        fragment: BaseFragment,
        activityLauncher: NavigationCallbacks,
        webLoginEnabled: Boolean
    ) : this(fragment, useCase, activityLauncher) {
        if (webLoginEnabled) {
            webLoginStrategy = WebLoginStrategy()
        }
    }


    fun acceptTermsAndContinue() {
        // Stores acceptance under is_tnc_accepted in useCase.preferences before navigating along
        // the onboarding action.
        putPreference(useCase.preferences, "is_tnc_accepted", true)
        val bundle = bundleOf(RUN_ANIMATION to true)
        fragment.findNavController()
            .navigateSafely(
                R.id.action_onboarding_onboarding_fragment, bundle
            )
    }


}
