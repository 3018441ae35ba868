package sg.com.selsadex.appbt.pushnotification.onesignal.subscription

import sg.com.selsadex.platformdata.enums.UserType

/**
 * The push groups of the reader's account state (named after the user type; the older names anonymous,
 * logged_in and subscriber stand for LOGGED_OUT, REGISTERED and PAID), under the "userType" tag that
 * SubscriptionManager sends ("anonymous" for a reader who is not signed in). A device subscribed
 * to one of them is unregistered on logout.
 */
enum class MOEUserType(val userType: UserType) {
    PAID(UserType.PAID),
    LITE(UserType.LITE),
    REGISTERED(UserType.REGISTERED),
    LOGGED_OUT(UserType.LOGGED_OUT),
    ANONYMOUS(UserType.LOGGED_OUT),
    LOGGED_IN(UserType.REGISTERED),
    SUBSCRIBER(UserType.PAID);

    val topic: String get() = name.lowercase()
}
