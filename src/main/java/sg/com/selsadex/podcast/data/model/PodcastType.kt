package sg.com.selsadex.podcast.data.model

/**
 * The list a podcast belongs to. [value] is the name that podcast data carries as a string,
 * [pageName] the page name that analytics reports for the list.
 */
enum class PodcastType(val value: String, val pageName: String) {
    DEFAULT("default", "Podcasts"),
    QUEUED("queued", "Podcast Queue"),
    DOWNLOADED("downloaded", "Podcast Downloads"),
    RECENT_PLAY("recent_play", "Recently Played Podcasts"),
    TTS("tts", "Text To Speech");

    companion object {
        /** Any unknown value, an empty one included, gives DEFAULT. */
        @JvmStatic
        fun fromValue(value: String): PodcastType = entries.find { it.value == value } ?: DEFAULT
    }
}
