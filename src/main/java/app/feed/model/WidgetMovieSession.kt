/*
 * Pairs a hall name with a Long session time, compared by value.
 */
package app.feed.model

data class WidgetMovieSession(
    val hall: String,
    val time: Long,
)
