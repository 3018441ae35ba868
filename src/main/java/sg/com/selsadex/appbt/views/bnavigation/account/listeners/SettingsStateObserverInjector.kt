package sg.com.selsadex.appbt.views.bnavigation.account.listeners

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import sg.com.selsadex.appbt.views.bnavigation.NavigationCallbacks

/**
 * Resolves [NavigationCallbacks] for a [SettingsStateObserver], using the component's own scope when it has one.
 */
class SettingsStateObserverInjector(thisInject: SettingsStateObserver) : () -> NavigationCallbacks {
    private val thisInject: KoinComponent = thisInject
    /**
     * Qualifier and parameters stay null, so the lookup is by type alone.
     */
    private val qualifier: Qualifier? = null
    private val parameters: ParametersDefinition? = null

    /**
     * Nothing is cached; each call repeats the lookup.
     */
    override fun invoke(): NavigationCallbacks {
        val component = thisInject
        // A scoped component resolves from its own scope; any other uses the root scope.
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        return scope.get(NavigationCallbacks::class, qualifier, parameters)
    }
}
