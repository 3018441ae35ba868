/*
 * Nullable form of the response envelope: every field defaults to null, so missing keys stay null.
 */
package sg.com.selsadex.network.model.widget

import com.squareup.moshi.JsonClass
import sg.com.selsadex.platformdata.models.network.Pagination

@JsonClass(generateAdapter = true)
data class WidgetResponseJson(
    val code: Int? = null,
    val message: String? = null,
    val data: List<WidgetDataJson>? = null,
    val pagination: Pagination? = null,
)
