/*
 * Groups a label with a list of ExternalLink items, defaulting to an empty string and empty list.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExternalLinkData(
    @Json(name = "label")
    val label: String = "",
    @Json(name = "items")
    val items: List<ExternalLink> = emptyList()
)
