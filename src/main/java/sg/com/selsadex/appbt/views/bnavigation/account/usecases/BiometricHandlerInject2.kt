/*
 * Resolves a BiometricDialogFactory through Koin for a given handler when invoked, narrowed by a
 * string qualifier so one named definition is chosen.
 */
package sg.com.selsadex.appbt.views.bnavigation.account.usecases

import app.biometric2.BiometricDialogFactory
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.StringQualifier

class BiometricHandlerInject2(private val thisInject: BiometricHandler, qualifier: StringQualifier) : Function0<Any?> {
    /**
     * Kept as the general Qualifier type because scope lookups accept any qualifier, while
     * parameters stay null so the definition receives none.
     */
    private val qualifier: Qualifier? = qualifier
    private val parameters: ParametersDefinition? = null

    // Resolves from the component's own scope, or from the root scope otherwise.
    override fun invoke(): Any? {
        val component: KoinComponent = thisInject
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        return scope.get<BiometricDialogFactory>(BiometricDialogFactory::class, this.qualifier, parameters)
    }
}
