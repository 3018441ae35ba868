package sg.com.selsadex.network.model.internal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A class representing credit data
 * with a name, a type and an order
 */
@JsonClass(generateAdapter = true)
data class Credit(
    @field:Json(name = "name")
    val name: String? = "",
    @field:Json(name = "type")
    val type: String? = "",
    @field:Json(name = "order")
    val order: Int? = 0
)
