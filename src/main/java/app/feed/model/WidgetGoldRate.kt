package app.feed.model

import sg.com.selsadex.composescreen.model.discover.WidgetTrend

/**
 * trend is nullable, unlike price, which is always required here.
 */
data class WidgetGoldRate(
    val id: String,
    val price: WidgetGoldPrice,
    val timestamp: Long,
    val trend: WidgetTrend?,
)
