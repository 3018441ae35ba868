package sg.com.selsadex.appbt.pushnotification.onesignal.subscription

/**
 * What the push service is told about each topic.
 */
object BaseSubscriptionManager {
    enum class PushTopicStatus(val value: String) {
        ENABLE("ENABLE"),
        DISABLE("DISABLE")
    }
}
