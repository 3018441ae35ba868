/*
 * Wraps a Koin lookup of CheckBiometricEnrollmentUseCase in a Function0, so the instance is
 * fetched only when invoked, and every call performs a fresh lookup.
 */
package sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import sg.com.selsadex.loginmodule.usecase.biometric.requestbio.CheckBiometricEnrollmentUseCase

class CheckBiometricEnrollmentInjection(
    private val component: KoinComponent,
    private val parameters: ParametersDefinition? = null,
    private val qualifier: Qualifier? = null,
): Function0<Any> {
    override fun invoke(): Any {
        return when {
            // KoinScopeComponent callers get the instance from their scope; plain components fall
            // back to the root container.
            component is KoinScopeComponent -> component.scope.get(CheckBiometricEnrollmentUseCase::class, qualifier, parameters)
            else -> component.getKoin().get(CheckBiometricEnrollmentUseCase::class, qualifier, parameters)
        }
    }

}
