/*
 * Holds a Float price value with its unit and symbol strings.
 */
package app.feed.model

data class WidgetGoldPrice(
    val unit: String,
    val symbol: String,
    val value: Float,
)
