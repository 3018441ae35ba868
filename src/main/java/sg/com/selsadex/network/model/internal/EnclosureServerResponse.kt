package sg.com.selsadex.network.model.internal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @param url - URL of the enclosure
 * @param type - Type of the enclosure
 */
@JsonClass(generateAdapter = true)
data class EnclosureServerResponse(
    @field:Json(name = "url")
    val url: String?,
    @field:Json(name = "type")
    val type: String?,
)
