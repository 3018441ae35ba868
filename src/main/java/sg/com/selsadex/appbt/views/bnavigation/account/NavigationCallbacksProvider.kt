/*
 * Supplies SettingStateHolder with the unqualified NavigationCallbacks, repeating the Koin lookup
 * on every invoke with nothing cached.
 */
package sg.com.selsadex.appbt.views.bnavigation.account

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import sg.com.selsadex.appbt.views.bnavigation.NavigationCallbacks

/**
 * Lazily resolves [NavigationCallbacks] for [SettingStateHolder], from its own scope when it has one.
 */
internal class NavigationCallbacksProvider(
    val thisInject: SettingStateHolder,
) : Function0<NavigationCallbacks> {
    override fun invoke(): NavigationCallbacks {
        val component: KoinComponent = thisInject
        // Scoped holders can see definitions bound only to their own scope; holders without a
        // scope fall back to the global Koin container.
        return if (component is KoinScopeComponent) {
            component.scope.get<NavigationCallbacks>(qualifier = null, parameters = null)
        } else {
            component.getKoin().get<NavigationCallbacks>(qualifier = null, parameters = null)
        }
    }
}
