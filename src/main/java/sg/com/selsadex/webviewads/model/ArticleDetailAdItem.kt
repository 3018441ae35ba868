/*
 * Holds the settings for one ad slot as read from JSON. Each field has a default, so missing keys
 * become empty strings or 0, and the posY key fills position.
 */
package sg.com.selsadex.webviewads.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleDetailAdItem(
    @Json(name = "elementId") val elementId: String = "",
    @Json(name = "adsType") val adsType: String = "",
    @Json(name = "adsUnitId") val adsUnitId: String? = "",
    @Json(name = "adsPlacementId") val adsPlacementId: String = "",
    @Json(name = "adsSizes") val adsSizes: String = "",
    @Json(name = "posY") val position: Float = 0.0f,
)
