/*
 * Event feed card whose title serves as its display title; externalUrl may be null.
 */
package app.feed.model

data class EventItem(
    override val id: String,
    val title: String,
    val teaser: String,
    val body: String,
    val images: WidgetItemImages,
    val shareUrl: String,
    val externalUrl: String?
) : WidgetCardItem() {
    override val displayTitle: String = title
}
