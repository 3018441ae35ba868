/*
 * Resolves NavigationCallbacks and EpaperAnalytics from Koin for any KoinComponent. A component
 * that is also a KoinScopeComponent resolves from its own scope, and any other component resolves
 * from the global container. The qualifier and parameters are passed through unchanged and default
 * to none.
 */
package sg.com.selsadex.appbt.views.bnavigation.epaper

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import sg.com.selsadex.appbt.views.bnavigation.NavigationCallbacks

internal fun KoinComponent.resolveNavigationCallbacks(
    qualifier: Qualifier? = null,
    parameters: (() -> ParametersHolder)? = null
): NavigationCallbacks {
    // Definitions that live only in a scope can be resolved only through this scope branch.
    return if (this is KoinScopeComponent) {
        scope.get<NavigationCallbacks>(qualifier, parameters)
    } else {
        getKoin().get<NavigationCallbacks>(qualifier, parameters)
    }
}

internal fun KoinComponent.resolveEpaperAnalytics(
    qualifier: Qualifier? = null,
    parameters: (() -> ParametersHolder)? = null
): EpaperAnalytics {
    return if (this is KoinScopeComponent) {
        scope.get<EpaperAnalytics>(qualifier, parameters)
    } else {
        getKoin().get<EpaperAnalytics>(qualifier, parameters)
    }
}
