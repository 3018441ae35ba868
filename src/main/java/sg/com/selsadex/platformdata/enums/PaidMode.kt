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

    companion object {
        /**
         * The mode whose value matches; an empty or unknown value falls back to isPaid, giving
         * PREMIUM for a paid article and FREE otherwise.
         */
        fun fromValue(value: String?, isPaid: Boolean): PaidMode =
            entries.firstOrNull { it != UNKNOWN && it.value == value } ?: if (isPaid) PREMIUM else FREE
    }
}
