/*
 * Gold price amount with its currency code and symbol, every field defaulted.
 */
package sg.com.selsadex.network.model.widget

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WidgetGoldPrice(
    val currencyCode: String = "",
    val symbol: String = "",
    val value: Float = 0.0F,
)
