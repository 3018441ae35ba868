package sg.com.selsadex.network.model.internal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Holds one bullet point's text. A missing key gives an empty string, while a JSON null gives
 * null.
 */
@JsonClass(generateAdapter = true)
data class BulletPoints(
    @Json(name = "point") val point: String? = "",
)
