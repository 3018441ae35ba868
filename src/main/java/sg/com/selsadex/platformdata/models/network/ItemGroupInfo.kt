package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * JSON Mapping:
 * - JSON: "containerName" → Kotlin: [containerName] (defaults to "")
 * - JSON: "itemType" → Kotlin: [itemType] (defaults to "")
 */
@JsonClass(generateAdapter = true)
data class ItemGroupInfo(
    @Json(name = "containerName") val containerName: String? = "",
    @Json(name = "itemType") val itemType: String? = ""
)
