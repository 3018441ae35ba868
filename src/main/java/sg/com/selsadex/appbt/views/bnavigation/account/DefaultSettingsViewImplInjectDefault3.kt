/*
 * A function object that returns a PermissionHelper for DefaultSettingsViewImpl. It passes the
 * stored DefaultSettingsViewParameters to the definition and uses the view's own Koin scope when
 * available, otherwise the root scope. No qualifier is used.
 */
package sg.com.selsadex.appbt.views.bnavigation.account

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import sg.com.selsadex.appbt.utils.PermissionHelper

// Resolves the permission helper with the given parameters from the Koin scope of the settings view
class DefaultSettingsViewImplInjectDefault3(
    defaultSettingsView: DefaultSettingsViewImpl,
    helperParameters: DefaultSettingsViewParameters
) : () -> PermissionHelper {
    internal val thisInject: KoinComponent = defaultSettingsView
    internal val qualifier: Qualifier? = null
    internal val parameters: ParametersDefinition? = helperParameters

    /**
     * The same parameters object goes with every lookup, so each resolution receives identical
     * definition parameters.
     */
    override fun invoke(): PermissionHelper {
        val component = thisInject
        val scope = if (component is KoinScopeComponent) component.scope
        else component.getKoin().scopeRegistry.rootScope
        return scope.get<PermissionHelper>(PermissionHelper::class, qualifier, parameters)
    }
}
