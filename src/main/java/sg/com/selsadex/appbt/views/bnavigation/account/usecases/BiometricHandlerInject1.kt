package sg.com.selsadex.appbt.views.bnavigation.account.usecases

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import sg.com.selsadex.loginmodule.LoginManager

/**
 * Each invoke does a fresh Koin lookup for a LoginManager, with no qualifier and no parameters, on
 * behalf of the handler it was built with.
 */
class BiometricHandlerInject1(private val thisInject: BiometricHandler) : Function0<Any?> {
    private val qualifier: Qualifier? = null
    private val parameters: ParametersDefinition? = null

    // Resolves from the component's own scope, or from the root scope otherwise.
    override fun invoke(): Any? {
        val component: KoinComponent = thisInject
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        return scope.get<LoginManager>(LoginManager::class, qualifier, parameters)
    }
}
