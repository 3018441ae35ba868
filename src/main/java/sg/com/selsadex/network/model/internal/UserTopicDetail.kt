/*
 * Holds one key, value and weight entry, with all three kept as strings that default to empty.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
data class UserTopicDetail(
    @field:Json(
        name = "key"
    )
    val key: String = "",
    @field:Json(
        name = "value"
    )
    val value: String = "",
    @field:Json(
        name = "weight"
    )
    val weight: String = ""
)
