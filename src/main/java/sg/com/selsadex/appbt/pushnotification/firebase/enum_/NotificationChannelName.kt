package sg.com.selsadex.appbt.pushnotification.firebase.enum_

/**
 * The names and descriptions that the settings show for the notification channels.
 */
enum class NotificationChannelName(val channelName: String, val description: String) {
    GENERAL("General", "Latest news"),
    TEXT_TO_SPEECH("Text to speech", "Articles read aloud");

    fun provide(): String = channelName

    fun provideDesc(): String = description
}
