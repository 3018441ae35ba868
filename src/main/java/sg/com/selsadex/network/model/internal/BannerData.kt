package sg.com.selsadex.network.model.internal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Holds a banner's title, url and thumbnail. A key missing from the JSON leaves that field as an
 * empty string.
 */
@JsonClass(generateAdapter = true)
data class BannerData(
    @Json(name = "title") val title: String = "",
    @Json(name = "url") val url: String = "",
    @Json(name = "thumbnail") val thumbnail: String = ""
)
