/*
 * Holds portrait and landscape image strings, either of which may be null.
 */
package app.feed.model

data class WidgetMovieImage(
    val portrait: String?,
    val landscape: String?,
)
