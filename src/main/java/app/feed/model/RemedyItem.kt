/*
 * Remedy article feed card with reading time in minutes and its authors, titled by its title.
 */
package app.feed.model

data class RemedyItem(
    override val id: String,
    val title: String,
    val teaser: String,
    val body: String,
    val images: WidgetItemImages,
    val readingTimeInMinutes: Int,
    val authors: ArrayList<WidgetArticleAuthor>,
    val shareUrl: String,
) : WidgetCardItem() {
    override val displayTitle: String = title }
