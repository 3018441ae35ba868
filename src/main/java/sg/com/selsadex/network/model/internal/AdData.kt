/*
 * Describes an ad placement decoded from JSON. Every property is nullable but defaults to an empty
 * value, so an absent field and an explicit JSON null produce different results.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdData constructor(
    @Json(name = "adUnitId") val adUnitId: String? = "",
    @Json(name = "isTabletAd") val isTabletAd: Boolean? = false,
    @Json(name = "adTemplateId") val adTemplateId: String? = "",
    @Json(name = "sizes") val sizes: List<String>? = emptyList(),
    @Json(name = "placementId") val placementId: String? = "",
    @Json(name = "page") val page: String? = "",
)
