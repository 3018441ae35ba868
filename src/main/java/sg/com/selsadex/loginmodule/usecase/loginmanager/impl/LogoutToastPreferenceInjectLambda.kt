/*
 * Supplies a StorageProvider on each call by looking it up in Koin under the given qualifier. The
 * lookup uses the component's own scope if it has one and the root scope otherwise.
 */
package sg.com.selsadex.loginmodule.usecase.loginmanager.impl

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.StringQualifier
import storage.StorageProvider

class LogoutToastPreferenceInjectLambda(
    private val thisInject: KoinComponent,
    qualifier: StringQualifier
) : () -> StorageProvider {

    private val qualifier: Qualifier? = qualifier
    private val parameters: ParametersDefinition? = null

    override fun invoke(): StorageProvider {
        val scope = if (thisInject is KoinScopeComponent) {
            thisInject.scope
        } else {
            thisInject.getKoin().scopeRegistry.rootScope
        }
        // No parameters are passed, and a new lookup runs on every invoke because the result is
        // never stored in this object.
        return scope.get<StorageProvider>(StorageProvider::class, qualifier, parameters)
    }

}
