/*
 * Holds a banner's title, url and thumbnail, each an empty string when its JSON key is absent.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BannerData(
    @field:Json(name = "title") val title: String = "",
    @field:Json(name = "url") val url: String = "",
    @field:Json(name = "thumbnail") val thumbnail: String = "",
)
