package sg.com.selsadex.appbt.pushnotification.firebase.enum_

/**
 * The app's notification channels: news pushes and the text-to-speech player.
 */
enum class NotificationChannelID(val id: String) {
    LATEST("latest"),
    TEXT_TO_SPEECH("text_to_speech");

    fun provide(): String = id
}
