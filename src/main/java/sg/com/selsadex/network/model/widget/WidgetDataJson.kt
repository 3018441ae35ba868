/*
 * Carries widget card data with every property nullable and null by default, taking the card id
 * from the JSON key cardHash and the items as WidgetItemJson.
 */
package sg.com.selsadex.network.model.widget

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import sg.com.selsadex.platformdata.models.network.CardSizes

@JsonClass(generateAdapter = true)
data class WidgetDataJson(
    @Json(name = "cardHash")
    val cardId: String? = null,
    val cardSizes: CardSizes? = null,
    val style: WidgetStyle? = null,
    val cardHeader: WidgetCardTitle? = null,
    val items: List<WidgetItemJson>? = null,
)
