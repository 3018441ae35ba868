/*
 * Builds the seat selection link for the chosen showtime from the cinema id, the movie id, the
 * date, and the selected session's time and hall. It then hands the link to onResult with an empty
 * name.
 */
package sg.com.selsadex.composescreen.screen.discover.widgetdetail

import androidx.compose.runtime.MutableState

import app.feed.model.MovieItem
import app.feed.model.WidgetCategoryClickData
import app.feed.model.WidgetMovieAvailableDate
import app.feed.model.WidgetMovieCinema

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Builds the seat selection URL for the selected showtime and passes it to onResult.
 */
class SeatSelectionUrlAction(
    val cinema: WidgetMovieCinema,
    val film: MovieItem,
    val show: WidgetMovieAvailableDate,
    val onResult: (WidgetCategoryClickData) -> Unit,
    val selectedIndex: MutableState<*>,
) : () -> Unit {
    override fun invoke() {
        val cinemaId = cinema.id
        val filmCode = film.id
        val showDate = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(show.dateTimestamp)
        // kkmm gives a 24-hour time with hours 1 to 24, so a session at 09:05 becomes 0905 and one
        // at 00:30 becomes 2430. The session index is read from the state at click time and must
        // lie within sessions.
        val showTime = SimpleDateFormat("kkmm", Locale.ENGLISH)
            .format(cinema.sessions[(selectedIndex.value as Number).toInt()].time)
        val hallNumber = cinema.sessions[(selectedIndex.value as Number).toInt()].hall

        val url = "https://www.gv.com.sg/GVSeatSelection#/cinemaId/$cinemaId/filmCode/$filmCode/showDate/$showDate/showTime/$showTime/hallNumber/$hallNumber"
        onResult(WidgetCategoryClickData(url = url, name = ""))
    }
}
