/*
 * Holds the push registration repository and a lazily resolved analytics tracker.
 */
package sg.com.selsadex.appbt.domains.usecases

import org.koin.core.component.KoinComponent
import org.koin.mp.KoinPlatformTools
import sg.com.selsadex.appbt.domains.push.data.PushRegistrationRepository
import analytics.AnalyticsTracker

class SubscriptionUseCaseImpl(val repository: PushRegistrationRepository) : UseCaseMarker, KoinComponent
{
    // Resolved from Koin only on first access, through SubscriptionInjectLambda, then reused.
    protected val analyticManager: AnalyticsTracker by lazy(KoinPlatformTools.defaultLazyMode(), SubscriptionInjectLambda(this))

}
