/*
 * Supplies SettingStateHolder with the DialogFactory registered under the given qualifier, asking
 * Koin again on every invoke with nothing cached.
 */
package sg.com.selsadex.appbt.views.bnavigation.account

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.qualifier.StringQualifier
import sg.com.selsadex.appbt.utils.dialog.DialogFactory

/**
 * Lazily resolves the qualified [DialogFactory] for [SettingStateHolder], from its own scope when it has one.
 */
internal class DialogFactoryProvider(
    val thisInject: SettingStateHolder,
    val qualifier: StringQualifier,
) : Function0<DialogFactory> {
    override fun invoke(): DialogFactory {
        val component: KoinComponent = thisInject
        // A holder that has its own scope resolves there, so definitions bound to that scope are
        // visible; any other holder uses the global Koin container.
        return if (component is KoinScopeComponent) {
            component.scope.get<DialogFactory>(qualifier = qualifier, parameters = null)
        } else {
            component.getKoin().get<DialogFactory>(qualifier = qualifier, parameters = null)
        }
    }
}
