/*
 * Works as a provider function that resolves a StorageProvider from Koin by the given qualifier
 * each time it is invoked, with no injection parameters.
 */
package sg.com.selsadex.loginmodule.usecase.loginmanager.impl

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.StringQualifier
import storage.StorageProvider

class SignupPromptPreferenceInjectLambda(
    private val thisInject: KoinComponent,
    qualifier: StringQualifier
) : () -> StorageProvider {

    private val qualifier: Qualifier? = qualifier
    private val parameters: ParametersDefinition? = null

    override fun invoke(): StorageProvider {
        // A KoinScopeComponent resolves from its own scope so that scoped definitions are visible,
        // and any other component falls back to the root scope.
        val scope = if (thisInject is KoinScopeComponent) {
            thisInject.scope
        } else {
            thisInject.getKoin().scopeRegistry.rootScope
        }
        return scope.get<StorageProvider>(StorageProvider::class, qualifier, parameters)
    }

}
