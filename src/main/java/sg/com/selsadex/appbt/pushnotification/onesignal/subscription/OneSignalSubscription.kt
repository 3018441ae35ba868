package sg.com.selsadex.appbt.pushnotification.onesignal.subscription

import org.koin.core.component.KoinComponent
import org.koin.core.qualifier.named
import sg.com.selsadex.appbt.pushnotification.provider.PushProvider

/**
 * The push subscription over OneSignal: its push provider (registered under "onesignal") is
 * resolved on first use.
 */
class OneSignalSubscription : KoinComponent {
    val pushProvider: PushProvider by lazy(OneSignalSubscriptionInjectLambda(this, named("onesignal")))
}
