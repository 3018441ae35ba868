package sg.com.selsadex.platformdata.enums

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class PaidMode(val value: String) {
    /**
     * The empty value marks an unset mode, and ArticleInfo defaults to it.
     */
    UNKNOWN(""),
    PREMIUM("premium"),
    REGISTERED_PREMIUM("registered-premium"),
    FREE("free");

    companion object
}
