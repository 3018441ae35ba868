/*
 * Fetches the AppDomainConfig for a BaseCardListenerImpl from Koin whenever the returned function
 * is called.
 */
package sg.com.selsadex.appbt.base.composeCardParser

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import sg.com.selsadex.appbt.domains.AppDomainConfig

class BaseCardListenerImplAppDomainConfigInject(thisInject: BaseCardListenerImpl) : () -> AppDomainConfig {

    private val thisInject: KoinComponent = thisInject
    private val qualifier: Qualifier? = null
    private val parameters: (() -> ParametersHolder)? = null

    override operator fun invoke(): AppDomainConfig {
        // Scope selection depends on whether the listener is a KoinScopeComponent; if not, its
        // Koin root scope is searched.
        val scope = when (thisInject) {
            is KoinScopeComponent -> thisInject.scope
            else -> thisInject.getKoin().scopeRegistry.rootScope
        }
        // A null qualifier and null parameters select the default binding.
        return scope.get(AppDomainConfig::class, qualifier, parameters)
    }
}
