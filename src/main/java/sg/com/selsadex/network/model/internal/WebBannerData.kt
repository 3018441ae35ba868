/*
 * All banner fields are nullable with empty-string defaults, so an absent key yields "" while an
 * explicit JSON null stays null.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WebBannerData(
    val title: String? = "",
    val url: String? = "",
    val bannerUrl: String? = "",
    val bannerUrlDark: String? = "",
    val target: String? = "",
    val id: String? = "",
    val event: String? = "",
)
