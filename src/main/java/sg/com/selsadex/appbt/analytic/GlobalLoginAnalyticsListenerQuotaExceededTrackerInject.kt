/*
 * Supplies a QuotaExceededTracker from Koin to a GlobalLoginAnalyticsListener, as a zero-argument
 * function that performs the lookup each time it is called.
 */
package sg.com.selsadex.appbt.analytic

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import sg.com.selsadex.appbt.views.login.QuotaExceededTracker

class GlobalLoginAnalyticsListenerQuotaExceededTrackerInject(thisInject: GlobalLoginAnalyticsListener) : () -> QuotaExceededTracker {

    private val thisInject: KoinComponent = thisInject
    private val qualifier: Qualifier? = null
    private val parameters: (() -> ParametersHolder)? = null

    override operator fun invoke(): QuotaExceededTracker {
        // Scope-aware listeners resolve from their own scope, and any other listener falls back to
        // the root scope of its Koin instance.
        val scope = when (thisInject) {
            is KoinScopeComponent -> thisInject.scope
            else -> thisInject.getKoin().scopeRegistry.rootScope
        }
        return scope.get(QuotaExceededTracker::class, qualifier, parameters)
    }
}
