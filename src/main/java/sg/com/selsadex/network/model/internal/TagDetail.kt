/*
 * Nullable tag id and name, defaulting to 0 and an empty string when omitted.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true,
)
data class TagDetail(
    @Json(name = "id")
    val id: Long? = 0L,
    @Json(name = "name")
    val name: String? = "",
)
