/*
 * A function object that returns the DialogFactory bound under the given StringQualifier. The
 * lookup uses DefaultSettingsViewImpl's own Koin scope when it is a KoinScopeComponent and the
 * root scope otherwise, with no parameters.
 */
package sg.com.selsadex.appbt.views.bnavigation.account

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.StringQualifier
import sg.com.selsadex.appbt.utils.dialog.DialogFactory

// Resolves the dialog factory for the given qualifier from the Koin scope of the settings view
class DefaultSettingsViewImplInjectDefault2(
    defaultSettingsView: DefaultSettingsViewImpl,
    dialogQualifier: StringQualifier
) : () -> DialogFactory {
    internal val thisInject: KoinComponent = defaultSettingsView
    internal val qualifier: Qualifier? = dialogQualifier
    internal val parameters: ParametersDefinition? = null

    /**
     * Different qualifiers give different factory definitions, so one instance of this class
     * serves only one kind of dialog.
     */
    override fun invoke(): DialogFactory {
        val component = thisInject
        val scope = if (component is KoinScopeComponent) component.scope
        else component.getKoin().scopeRegistry.rootScope
        return scope.get<DialogFactory>(DialogFactory::class, qualifier, parameters)
    }
}
