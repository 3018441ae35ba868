/*
 * Sponsor name, light and dark logo values and website, each defaulting to an empty string.
 */
package sg.com.selsadex.network.model.widget

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WidgetSponsorLogo(
    val name: String = "",
    val logo: String = "",
    val logoDark: String = "",
    val website: String = ""
)
