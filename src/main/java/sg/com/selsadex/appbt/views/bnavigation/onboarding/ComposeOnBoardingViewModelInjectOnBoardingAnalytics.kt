/*
 * Each invoke does a new lookup, from the view model's own Koin scope when it implements
 * KoinScopeComponent and from the global container otherwise.
 */
package sg.com.selsadex.appbt.views.bnavigation.onboarding

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

/** Resolves the [OnBoardingAnalytics] for a [ComposeOnBoardingViewModel], preferring its own scope. */
class ComposeOnBoardingViewModelInjectOnBoardingAnalytics(viewModel: ComposeOnBoardingViewModel) : () -> OnBoardingAnalytics {
    private val component: KoinComponent = viewModel

    override fun invoke(): OnBoardingAnalytics =
        if (component is KoinScopeComponent) component.scope.get<OnBoardingAnalytics>()
        else component.getKoin().get<OnBoardingAnalytics>()
}
