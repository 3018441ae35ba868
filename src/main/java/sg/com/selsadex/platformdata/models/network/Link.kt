/*
 * Data model for a link entry whose seven fields each default to an empty string or zero when
 * absent.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The webViewUrl property is read from the JSON key webviewUrl.
 */
@JsonClass(generateAdapter = true)
data class Link(

        @Json(name = "target")
        val target: String = "",

        @Json(name = "id")
        val id: String = "",

        @Json(name = "tagging")
        val tagging: String = "",

        @Json(name = "webviewUrl")
        val webViewUrl: String = "",

        @Json(name = "feed")
        val feed: String = "",

        @Json(name = "type")
        val type: String = "",

        @Json(name = "level")
        val level: Int = 0

)
