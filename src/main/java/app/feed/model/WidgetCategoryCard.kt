/*
 * Groups a card's id, sizes, header and style with an untyped item list.
 */
package app.feed.model

data class WidgetCategoryCard(
    val id: String,
    val cardSizes: WidgetCardSizes,
    val cardHeader: WidgetCardHeader,
    val style: WidgetCardStyle,
    val items: List<Any>,
)
