package sg.com.selsadex.composescreen.screen.discover.widgetdetail

import androidx.compose.runtime.mutableStateOf
import app.feed.model.MovieItem
import app.feed.model.WidgetCategoryClickData
import app.feed.model.WidgetMovieAvailableDate
import app.feed.model.WidgetMovieCinema
import app.feed.model.WidgetMovieSession
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The movie detail's seat selection button: the link names the cinema, the film, the showing
 * date and the showtime and hall chosen when it is tapped, not when it was built.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SeatSelectionUrlActionTest {
    private fun time(hour: Int, minute: Int): Long =
        Calendar.getInstance().apply { clear(); set(2026, Calendar.DECEMBER, 16, hour, minute) }.timeInMillis

    @Test
    fun theSeatLinkNamesTheShowtimeChosenAtTheTap() {
        val cinema = WidgetMovieCinema("GV1", "GV Plaza", arrayListOf(WidgetMovieSession("3", time(10, 0)), WidgetMovieSession("5", time(13, 5))))
        val movie = MovieItem("F100", "A film", null, "PG", "teaser", arrayListOf())
        val date = WidgetMovieAvailableDate(time(0, 0), listOf(cinema))
        val chosen = mutableStateOf<Any?>(0)
        val opened = mutableListOf<WidgetCategoryClickData>()
        val action = SeatSelectionUrlAction(cinema, movie, date, { opened += it }, chosen)

        chosen.value = 1
        action()

        assertEquals(
            listOf(WidgetCategoryClickData("https://www.gv.com.sg/GVSeatSelection#/cinemaId/GV1/filmCode/F100/showDate/16-12-2026/showTime/1305/hallNumber/5", "")),
            opened,
        )
    }
}
