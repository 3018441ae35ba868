package sg.com.selsadex.appbt.pushnotification.onesignal.subscription

/**
 * The stored push topics: those the publication offers and those the user chose.
 */
typealias SubscriptionStorage = SubscriptionDataProvider
