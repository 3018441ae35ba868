package sg.com.selsadex.appbt.views.bnavigation.menu

import org.koin.core.component.KoinComponent
import sg.com.selsadex.appbt.views.bnavigation.menu.CampaignWebViewInterface
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import sg.com.selsadex.loginmodule.LoginManager

/**
 * @suppress
 */
class RewardsInjectLoginManager(rewardsInterface: CampaignWebViewInterface) : () -> LoginManager {
    val thisInject: KoinComponent = rewardsInterface

    override fun invoke(): LoginManager = thisInject.run {
        // Resolves from the component's scope if it is a KoinScopeComponent, else from the root
        // scope. No qualifier or parameters are passed.
        val effectiveScope = if (this is KoinScopeComponent) scope else getKoin().scopeRegistry.rootScope
        effectiveScope.get(LoginManager::class, qualifier, parameters)
    }

    private val qualifier: Qualifier? = null
    private val parameters: ParametersDefinition? = null
}
