package sg.com.selsadex.appbt.inapppurchase.productslist.repo

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import sg.com.selsadex.appbt.inapppurchase.billing.BillingEventHandler

class BillingEventHandlerInject(repoImpl: ProductListRepo) : Function0<BillingEventHandler> {
    private val component: KoinComponent = repoImpl
    private val qualifier: Qualifier? = null
    private val parameters: (() -> ParametersHolder)? = null

    /**
     * Looks the handler up on every call. A scoped component uses its own scope, any other goes
     * through the root scope. No qualifier or parameters are passed.
     */
    override fun invoke(): BillingEventHandler {
        val scope: Scope = if (component is KoinScopeComponent) component.scope
            else component.getKoin().scopeRegistry.rootScope
        return scope.get(BillingEventHandler::class, qualifier, parameters)
    }
}
