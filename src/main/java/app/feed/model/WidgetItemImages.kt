/*
 * Holds a required thumbnail string and a large image string that may be null.
 */
package app.feed.model

data class WidgetItemImages(
    val thumbnail: String,
    val large: String?,
)
