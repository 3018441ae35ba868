/*
 * Models a link read from JSON: target, id, feed and type are nullable strings, tagging and
 * webViewUrl are non-null strings, and level is a nullable int, all with empty or zero defaults.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Link(

    @Json(name = "target")
    val target: String? = "",

    @Json(name = "id")
    val id: String? = "",

    @Json(name = "tagging")
    val tagging: String = "",

    @Json(name = "webviewUrl")
    val webViewUrl: String = "",

    @Json(name = "feed")
    val feed: String? = "",

    @Json(name = "type")
    val type: String? = "",

    @Json(name = "level")
    val level: Int? = 0,
)
