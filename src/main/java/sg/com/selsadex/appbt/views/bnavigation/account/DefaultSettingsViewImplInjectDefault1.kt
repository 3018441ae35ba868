/*
 * A function object that returns DisplayingDialogUseCase for DefaultSettingsViewImpl. On every
 * call it looks the use case up in the view's own Koin scope when the view is a
 * KoinScopeComponent, and in the Koin root scope otherwise, with no qualifier or parameters.
 */
package sg.com.selsadex.appbt.views.bnavigation.account

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import sg.com.selsadex.appbt.views.login.usecase.DisplayingDialogUseCase

// Resolves the dialog use case from the Koin scope of the settings view
class DefaultSettingsViewImplInjectDefault1(
    defaultSettingsView: DefaultSettingsViewImpl
) : () -> DisplayingDialogUseCase {
    internal val thisInject: KoinComponent = defaultSettingsView
    internal val qualifier: Qualifier? = null
    internal val parameters: ParametersDefinition? = null

    /**
     * Each call does a fresh lookup, so whether the same instance comes back depends on how the
     * definition is declared.
     */
    override fun invoke(): DisplayingDialogUseCase {
        val component = thisInject
        val scope = if (component is KoinScopeComponent) component.scope
        else component.getKoin().scopeRegistry.rootScope
        return scope.get<DisplayingDialogUseCase>(DisplayingDialogUseCase::class, qualifier, parameters)
    }
}
