/*
 * Holds one advertisement entry whose JSON key data maps to adData; every property is nullable
 * with a default.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Advertisement(
    @Json(name = "type") val type: String? = "",
    @Json(name = "position") val position: Int? = 0,
    @Json(name = "data") val adData: AdData? = AdData(),
)
