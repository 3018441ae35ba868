/*
 * Widget item pairing a type, Unknown by default, with its required data.
 */
package sg.com.selsadex.network.model.widget

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WidgetItem(
    val itemType: WidgetItemType = WidgetItemType.Unknown,
    val data: WidgetItemData,
)
