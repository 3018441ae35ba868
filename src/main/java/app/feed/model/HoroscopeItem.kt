/*
 * Horoscope feed card with a range, teaser, details, Long timestamp and share link, titled by
 * label.
 */
package app.feed.model

data class HoroscopeItem(
    override val id: String,
    val label: String,
    val range: String,
    val teaser: String,
    val details: String,
    val images: WidgetItemImages,
    val timestamp: Long,
    val shareUrl: String
) : WidgetCardItem() {
    override val displayTitle: String = label
}
