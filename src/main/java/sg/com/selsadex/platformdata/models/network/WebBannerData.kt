/*
 * Describes a web banner as nullable strings; a missing key gives empty text, while an explicit
 * JSON null gives null.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WebBannerData(
    val title: String? = "",
    val url: String? = "",
    val bannerUrl: String? = "",
    val bannerUrlDark: String? = "",
    val target: String? = "",
    val id: String? = "",
    val event: String? = ""
)
