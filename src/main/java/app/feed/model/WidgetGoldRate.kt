/*
 * Wraps a WidgetGoldPrice with id and Long timestamp; trend may be null.
 */
package app.feed.model

import sg.com.selsadex.network.model.widget.WidgetTrend

data class WidgetGoldRate(
    val id: String,
    val price: WidgetGoldPrice,
    val timestamp: Long,
    val trend: WidgetTrend?,
)
