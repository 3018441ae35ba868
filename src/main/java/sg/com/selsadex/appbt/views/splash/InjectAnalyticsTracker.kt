/*
 * Resolves an AnalyticsTracker from Koin on each invoke, with no qualifier or parameters. The
 * lookup uses the component's own scope when it is a KoinScopeComponent, and the root scope
 * otherwise. Nothing is cached, so every call repeats the lookup.
 */
package sg.com.selsadex.appbt.views.splash

import analytics.AnalyticsTracker
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class InjectAnalyticsTracker(
    private val thisInject: KoinComponent
) : Function0<AnalyticsTracker> {
    private val qualifier: Qualifier? = null
    private val parameters: ParametersDefinition? = null
    override fun invoke(): AnalyticsTracker {
        val scope = if (thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin().scopeRegistry.rootScope
        return scope.get<AnalyticsTracker>(qualifier, parameters)
    }
}
