/*
 * Gives a BaseCardListenerImpl a zero-argument function returning the AnalyticsTracker, looked up
 * in Koin at call time rather than when this object is built.
 */
package sg.com.selsadex.appbt.base.composeCardParser

import analytics.AnalyticsTracker
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class BaseCardListenerImplAnalyticsTrackerInject(thisInject: BaseCardListenerImpl) : () -> AnalyticsTracker {

    private val thisInject: KoinComponent = thisInject
    private val qualifier: Qualifier? = null
    private val parameters: (() -> ParametersHolder)? = null

    override operator fun invoke(): AnalyticsTracker {
        // A listener with its own Koin scope uses it; otherwise the lookup goes to the root scope.
        val scope = when (thisInject) {
            is KoinScopeComponent -> thisInject.scope
            else -> thisInject.getKoin().scopeRegistry.rootScope
        }
        return scope.get(AnalyticsTracker::class, qualifier, parameters)
    }
}
