/*
 * Carries a url and name string pair for a category click.
 */
package app.feed.model

data class WidgetCategoryClickData(
    val url: String,
    val name: String,
)
