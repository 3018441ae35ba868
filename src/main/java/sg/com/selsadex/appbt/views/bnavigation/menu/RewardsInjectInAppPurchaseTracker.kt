package sg.com.selsadex.appbt.views.bnavigation.menu

import org.koin.core.component.KoinComponent
import sg.com.selsadex.appbt.views.bnavigation.menu.CampaignWebViewInterface
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import sg.com.selsadex.appbt.inapppurchase.InAppPurchaseTracker

/**
 * @suppress
 */
class RewardsInjectInAppPurchaseTracker(rewardsInterface: CampaignWebViewInterface) : () -> InAppPurchaseTracker {
    val thisInject: KoinComponent = rewardsInterface

    override fun invoke(): InAppPurchaseTracker = thisInject.run {
        // The scope is chosen per call: the component's own scope if it has one, otherwise the
        // root scope, with no qualifier or parameters.
        val effectiveScope = if (this is KoinScopeComponent) scope else getKoin().scopeRegistry.rootScope
        effectiveScope.get(InAppPurchaseTracker::class, qualifier, parameters)
    }

    private val qualifier: Qualifier? = null
    private val parameters: ParametersDefinition? = null
}
