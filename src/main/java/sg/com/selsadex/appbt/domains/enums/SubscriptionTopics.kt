package sg.com.selsadex.appbt.domains.enums

/**
 * Push topics the app itself subscribes to: a new e-paper edition to download, for each e-paper.
 */
enum class SubscriptionTopics(private val topic: String) {
    AUTO_DOWNLOAD("auto_download"),
    AUTO_DOWNLOAD_SM("auto_download_sm");

    fun topicName(): String = topic
}
