/*
 * Holds a widget card's id, sizes, header, optional style and items; every property has a default,
 * so any of them may be omitted.
 */
package sg.com.selsadex.network.model.widget

import com.squareup.moshi.JsonClass
import sg.com.selsadex.platformdata.models.network.CardSizes

@JsonClass(generateAdapter = true)
data class WidgetData(
    val cardId: String = "",
    val cardSizes: CardSizes = CardSizes(),
    val cardHeader: WidgetCardTitle = WidgetCardTitle(),
    val style: WidgetStyle? = WidgetStyle(),
    val items: List<WidgetItem> = listOf(),
)
