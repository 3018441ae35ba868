package sg.com.selsadex.network.model.internal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Data class representing tag details.
 *
 * @property id The unique identifier of the tag.
 * @property name The name of the tag.
 * @property feed The feed associated with the tag.
 */
@JsonClass(generateAdapter = true)
data class TagData(
    @Json(name = "id") val id: Long = 0L,
    @Json(name = "name") val name: String = "",
    @Json(name = "feed") val feed: String = ""
)
