/*
 * Holds a cinema's id and name with a mutable ArrayList of WidgetMovieSession entries.
 */
package app.feed.model

data class WidgetMovieCinema(
    val id: String,
    val cinema: String,
    val sessions: ArrayList<WidgetMovieSession>,
)
