/*
 * Exposes NavigationCallbacks to a BaseCardListenerImpl as a function that asks Koin for them
 * every time it is called.
 */
package sg.com.selsadex.appbt.base.composeCardParser

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import sg.com.selsadex.appbt.views.bnavigation.NavigationCallbacks

class BaseCardListenerImplNavigationCallbacksInject(thisInject: BaseCardListenerImpl) : () -> NavigationCallbacks {

    private val thisInject: KoinComponent = thisInject
    private val qualifier: Qualifier? = null
    private val parameters: (() -> ParametersHolder)? = null

    override operator fun invoke(): NavigationCallbacks {
        // Resolution uses the listener's scope when it implements KoinScopeComponent, falling back
        // to the root scope of its Koin instance.
        val scope = when (thisInject) {
            is KoinScopeComponent -> thisInject.scope
            else -> thisInject.getKoin().scopeRegistry.rootScope
        }
        return scope.get(NavigationCallbacks::class, qualifier, parameters)
    }
}
