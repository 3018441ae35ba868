/*
 * Resolves the LoginManager for a BaseCardListenerImpl from Koin lazily, at the moment the
 * function is invoked.
 */
package sg.com.selsadex.appbt.base.composeCardParser

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import sg.com.selsadex.loginmodule.LoginManager

class BaseCardListenerImplLoginManagerInject(thisInject: BaseCardListenerImpl) : () -> LoginManager {

    private val thisInject: KoinComponent = thisInject
    private val qualifier: Qualifier? = null
    private val parameters: (() -> ParametersHolder)? = null

    override operator fun invoke(): LoginManager {
        // If the listener carries its own Koin scope, that scope is used; otherwise the global
        // root scope is used.
        val scope = when (thisInject) {
            is KoinScopeComponent -> thisInject.scope
            else -> thisInject.getKoin().scopeRegistry.rootScope
        }
        // The lookup is unqualified and takes no parameters.
        return scope.get(LoginManager::class, qualifier, parameters)
    }
}
