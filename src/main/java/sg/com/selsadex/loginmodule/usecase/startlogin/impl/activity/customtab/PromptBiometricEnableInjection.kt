/*
 * Resolves PromptBiometricEnableUseCase from Koin each time invoke runs and returns it untyped as
 * Any, so callers cast it to the use case before calling execute.
 */
package sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import sg.com.selsadex.loginmodule.usecase.biometric.requestbio.PromptBiometricEnableUseCase

class PromptBiometricEnableInjection(
    private val component: KoinComponent,
    private val parameters: ParametersDefinition? = null,
    private val qualifier: Qualifier? = null,
): Function0<Any> {
    override fun invoke(): Any {
        return when {
            // Scoped components look the use case up in their scope and others in the global Koin
            // instance; both paths honour the qualifier and parameters.
            component is KoinScopeComponent -> component.scope.get(PromptBiometricEnableUseCase::class, qualifier, parameters)
            else -> component.getKoin().get(PromptBiometricEnableUseCase::class, qualifier, parameters)
        }
    }

}
