/*
 * Resolves the LogoutToastPreferenceProvider for a BaseActivity through Koin each time this
 * function object is invoked.
 */
package sg.com.selsadex.appbt.base

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import sg.com.selsadex.loginmodule.usecase.loginmanager.impl.LogoutToastPreferenceProvider

class BaseActivityLogoutToastPreferenceInject(thisInject: BaseActivity) : () -> LogoutToastPreferenceProvider {

    private val thisInject: KoinComponent = thisInject
    private val qualifier: Qualifier? = null
    private val parameters: (() -> ParametersHolder)? = null

    override operator fun invoke(): LogoutToastPreferenceProvider {
        // The activity's own scope is used if it is a KoinScopeComponent, otherwise the root scope
        // of the Koin instance from getKoin(), and no qualifier or parameters are passed.
        val scope = when (thisInject) {
            is KoinScopeComponent -> thisInject.scope
            else -> thisInject.getKoin().scopeRegistry.rootScope
        }
        return scope.get(LogoutToastPreferenceProvider::class, qualifier, parameters)
    }
}
