/*
 * Records a Float rate with a Long timestamp; the trend may be null.
 */
package app.feed.model

import sg.com.selsadex.network.model.widget.WidgetTrend

data class WidgetCurrencyRate(
    val id: String,
    val rate: Float,
    val timestamp: Long,
    val trend: WidgetTrend?,
)
