package sg.com.selsadex.appbt.pushnotification.onesignal.subscription

import sg.com.selsadex.platformdata.enums.UserType

/**
 * The push groups of the reader's account state (one per UserType), under the "userType" tag that
 * SubscriptionManager sends ("anonymous" for a reader who is not signed in). A device subscribed
 * to one of them is unregistered on logout.
 */
enum class MOEUserType(val userType: UserType) {
    PAID(UserType.PAID),
    LITE(UserType.LITE),
    REGISTERED(UserType.REGISTERED),
    LOGGED_OUT(UserType.LOGGED_OUT),
    ANONYMOUS(UserType.ANONYMOUS),
    LOGGED_IN(UserType.LOGGED_IN),
    SUBSCRIBER(UserType.SUBSCRIBER);

    val topic: String get() = userType.name.lowercase()
}
