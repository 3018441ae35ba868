/*
 * Pairs two nullable strings, containerName and itemType, and each defaults to empty when its JSON
 * key is absent.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ItemGroupInfo(
    @Json(name = "containerName")
    val containerName: String? = "",
    @Json(name = "itemType")
    val itemType: String? = ""
){}
