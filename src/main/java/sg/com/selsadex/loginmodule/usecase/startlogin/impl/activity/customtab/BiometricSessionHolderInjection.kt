/*
 * Supplies a BiometricSessionHolder on demand as a no-argument function typed Any, so callers must
 * cast the result. Each invoke resolves it through Koin with the stored qualifier and parameters.
 */
package sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import sg.com.selsadex.loginmodule.usecase.biometric.requestbio.BiometricSessionHolder

class BiometricSessionHolderInjection(
    private val component: KoinComponent,
    private val parameters: ParametersDefinition? = null,
    private val qualifier: Qualifier? = null,
): Function0<Any> {
    override fun invoke(): Any {
        return when {
            // A scoped component resolves from its own scope; any other component falls back to
            // the global Koin container.
            component is KoinScopeComponent -> component.scope.get(BiometricSessionHolder::class, qualifier, parameters)
            else -> component.getKoin().get(BiometricSessionHolder::class, qualifier, parameters)
        }
    }

}
