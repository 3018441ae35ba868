/*
 * Provides a lazily resolved LoginManager through a Function0 returning Any. It is looked up in
 * Koin with the given qualifier and parameters each time it is invoked.
 */
package sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import sg.com.selsadex.loginmodule.LoginManager

class LoginManagerInjection(
    private val component: KoinComponent,
    private val parameters: ParametersDefinition? = null,
    private val qualifier: Qualifier? = null,
): Function0<Any> {
    override fun invoke(): Any {
        return when {
            // The component's own scope is used when it has one; otherwise the root container
            // answers.
            component is KoinScopeComponent -> component.scope.get(LoginManager::class, qualifier, parameters)
            else -> component.getKoin().get(LoginManager::class, qualifier, parameters)
        }
    }

}
