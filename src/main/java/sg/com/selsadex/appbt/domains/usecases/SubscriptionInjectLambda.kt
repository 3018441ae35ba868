/*
 * Resolves the AnalyticsTracker from Koin for SubscriptionUseCaseImpl each time it is invoked,
 * with no qualifier or parameters.
 */
package sg.com.selsadex.appbt.domains.usecases

import kotlin.jvm.internal.Lambda
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import analytics.AnalyticsTracker

internal class SubscriptionInjectLambda(
    subscriptionUseCase: SubscriptionUseCaseImpl
) : Lambda<AnalyticsTracker>(0), () -> AnalyticsTracker {
    /**
     * Kept as KoinComponent, the only type the lookup needs.
     */
    private val thisInject: KoinComponent = subscriptionUseCase
    private val qualifier: Qualifier? = null
    private val parameters: ParametersDefinition? = null

    override fun invoke(): AnalyticsTracker {
        // A use case that owns a Koin scope resolves there; otherwise the root scope supplies the
        // tracker.
        return (if (thisInject is KoinScopeComponent) {
            thisInject.scope
        } else {
            thisInject.getKoin().scopeRegistry.rootScope
        }).get(
            AnalyticsTracker::class,
            qualifier,
            parameters
        )
    }
}
