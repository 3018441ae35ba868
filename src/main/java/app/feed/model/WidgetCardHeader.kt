/*
 * Holds a card header's title and subtitle, both non-null.
 */
package app.feed.model

data class WidgetCardHeader(val title: String, val subtitle: String)
