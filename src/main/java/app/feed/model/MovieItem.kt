/*
 * Movie feed card titled by its label; the image may be null and availableDates is a mutable
 * ArrayList.
 */
package app.feed.model

data class MovieItem(
    override val id: String,
    val label: String,
    val image: WidgetMovieImage?,
    /**
     * The current rating of the movie.
     */
    val rating: String,
    val teaser: String,
    val availableDates: ArrayList<WidgetMovieAvailableDate>
) : WidgetCardItem() {
    override val displayTitle: String = label
}
