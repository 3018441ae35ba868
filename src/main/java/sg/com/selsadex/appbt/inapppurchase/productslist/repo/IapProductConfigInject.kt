/*
 * Fetches the IAP product config data from Koin on each invoke, using the given string qualifier
 * and no parameters. The lookup uses the repo's own scope when it is a scoped component and the
 * root scope otherwise.
 */
package sg.com.selsadex.appbt.inapppurchase.productslist.repo

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope
import sg.com.selsadex.appbt.flagpole.IAPProductConfigData

class IapProductConfigInject(
    repoImpl: ProductListRepo,
    qualifier: StringQualifier
) : Function0<IAPProductConfigData> {
    private val component: KoinComponent = repoImpl
    private val qualifier: Qualifier = qualifier
    private val parameters: (() -> ParametersHolder)? = null

    override fun invoke(): IAPProductConfigData {
        val scope: Scope = if (component is KoinScopeComponent) component.scope
            else component.getKoin().scopeRegistry.rootScope
        // Nothing is cached here, so the scope's definition decides whether each call returns the
        // same instance.
        return scope.get(IAPProductConfigData::class, qualifier, parameters)
    }
}
