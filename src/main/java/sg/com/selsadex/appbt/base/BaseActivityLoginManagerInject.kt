/*
 * Lets a BaseActivity obtain the LoginManager lazily, because calling the function asks Koin for
 * it at that moment.
 */
package sg.com.selsadex.appbt.base

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import sg.com.selsadex.loginmodule.LoginManager

class BaseActivityLoginManagerInject(thisInject: BaseActivity) : () -> LoginManager {

    private val thisInject: KoinComponent = thisInject
    private val qualifier: Qualifier? = null
    private val parameters: (() -> ParametersHolder)? = null

    override operator fun invoke(): LoginManager {
        // An activity implementing KoinScopeComponent resolves from its own scope, otherwise from
        // the root scope; whether the same instance comes back depends on its Koin definition.
        val scope = when (thisInject) {
            is KoinScopeComponent -> thisInject.scope
            else -> thisInject.getKoin().scopeRegistry.rootScope
        }
        return scope.get(LoginManager::class, qualifier, parameters)
    }
}
