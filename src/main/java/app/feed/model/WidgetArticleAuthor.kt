/*
 * One article author; designation and photo may be null.
 */
package app.feed.model

data class WidgetArticleAuthor(
    val id: String,
    val name: String,
    val email: String,
    val designation: String?,
    val photo: String?
)
