/*
 * Holds one rate entry: an id, a rate value, an optional trend and a timestamp, each with a
 * default.
 */
package sg.com.selsadex.network.model.widget

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WidgetCurrencyRate(
    val id: String = "",
    val rate: Float = 0f,
    val trend: WidgetTrend? = null,
    val timestamp: Long = 0L
)
