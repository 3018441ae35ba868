/*
 * Response envelope whose fields fall back to 0, an empty message, an empty list and a fresh
 * Pagination.
 */
package sg.com.selsadex.network.model.widget

import com.squareup.moshi.JsonClass
import sg.com.selsadex.platformdata.models.network.Pagination

@JsonClass(generateAdapter = true)
data class WidgetResponse(
    val code: Int = 0,
    val message: String = "",
    val data: List<WidgetData> = listOf(),
    val pagination: Pagination? = Pagination()
)
