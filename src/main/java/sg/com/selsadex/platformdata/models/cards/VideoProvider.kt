/*
 * Lists three video providers, each paired with its string value, and maps a string back to a
 * provider.
 */
package sg.com.selsadex.platformdata.models.cards

enum class VideoProvider(val value: String) {
    BRIGHTCOVE("video/brightcove"),
    BRIGHTCOVE_PORTRAIT("video/portraitBrightcove"),
    YOUTUBE("video/youtube");

    companion object {
        /**
         * Matching is exact and case-sensitive; "video/brightcove" and any unrecognised string
         * both give BRIGHTCOVE.
         */
        fun getType(value: String): VideoProvider = when (value) {
            "video/portraitBrightcove" -> {
                BRIGHTCOVE_PORTRAIT
            }
            "video/youtube" -> {
                YOUTUBE
            }
            else -> {
                BRIGHTCOVE
            }
        }
    }
}
