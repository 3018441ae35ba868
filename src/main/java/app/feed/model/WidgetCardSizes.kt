/*
 * Holds two string variants, regular and compact, compared by value.
 */
package app.feed.model

data class WidgetCardSizes(
    val regular: String,
    val compact: String,
)
