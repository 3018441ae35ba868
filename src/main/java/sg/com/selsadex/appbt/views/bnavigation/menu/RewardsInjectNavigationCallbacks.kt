package sg.com.selsadex.appbt.views.bnavigation.menu

import org.koin.core.component.KoinComponent
import sg.com.selsadex.appbt.views.bnavigation.menu.CampaignWebViewInterface
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import sg.com.selsadex.appbt.views.bnavigation.NavigationCallbacks

/**
 * @suppress
 */
class RewardsInjectNavigationCallbacks(rewardsInterface: CampaignWebViewInterface) : () -> NavigationCallbacks {
    val thisInject: KoinComponent = rewardsInterface

    override fun invoke(): NavigationCallbacks = thisInject.run {
        // Uses the component's own scope when it has one, so scoped definitions take precedence;
        // otherwise the root scope. Each call resolves again.
        val effectiveScope = if (this is KoinScopeComponent) scope else getKoin().scopeRegistry.rootScope
        effectiveScope.get(NavigationCallbacks::class, qualifier, parameters)
    }

    private val qualifier: Qualifier? = null
    private val parameters: ParametersDefinition? = null
}
