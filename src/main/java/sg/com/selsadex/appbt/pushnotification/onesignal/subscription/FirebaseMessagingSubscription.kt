package sg.com.selsadex.appbt.pushnotification.onesignal.subscription

import org.koin.core.component.KoinComponent
import org.koin.core.qualifier.named
import sg.com.selsadex.appbt.pushnotification.provider.PushProvider

/**
 * The push subscription over Firebase Cloud Messaging: its push provider (registered under "firebase") is
 * resolved on first use.
 */
class FirebaseMessagingSubscription : KoinComponent {
    val pushProvider: PushProvider by lazy(FirebaseMessagingSubscriptionInjectLambda(this, named("firebase")))
}
