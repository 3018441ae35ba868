/*
 * Each invoke does a new lookup, from the view model's own Koin scope when it implements
 * KoinScopeComponent and from the global container otherwise.
 */
package sg.com.selsadex.appbt.views.bnavigation.onboarding

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import sg.com.selsadex.loginmodule.LoginManager

/** Resolves the [LoginManager] for a [ComposeOnBoardingViewModel], preferring its own scope. */
class ComposeOnBoardingViewModelInjectLoginManager(viewModel: ComposeOnBoardingViewModel) : () -> LoginManager {
    private val component: KoinComponent = viewModel

    override fun invoke(): LoginManager =
        if (component is KoinScopeComponent) component.scope.get<LoginManager>()
        else component.getKoin().get<LoginManager>()
}
