/*
 * Pairs a Long date timestamp with an untyped list of cinemas.
 */
package app.feed.model

data class WidgetMovieAvailableDate(
    val dateTimestamp: Long,
    val cinemas: List<Any>,
)
