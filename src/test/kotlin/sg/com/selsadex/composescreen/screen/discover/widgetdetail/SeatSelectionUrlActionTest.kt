/*
 * Tests the seat selection link in two ways. The first builds SeatSelectionUrlAction directly and
 * changes its chosen-showtime state before invoking it. The second composes the movie card, taps a
 * showtime, switches the date and taps the seat button. Both compare the click data handed to the
 * open callback with one expected link. That link carries the cinema id, the film code, the
 * day-month-year, the showtime as hours and minutes without a separator, and the session's hall.
 */
package sg.com.selsadex.composescreen.screen.discover.widgetdetail

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavController
import app.feed.model.MovieItem
import app.feed.model.WidgetCategoryClickData
import app.feed.model.WidgetMovieAvailableDate
import app.feed.model.WidgetMovieCinema
import app.feed.model.WidgetMovieSession
import java.time.Duration
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import sg.com.selsadex.appbt.StartedApp.semanticsNodes
import sg.com.selsadex.appbt.StartedApp.tap
import sg.com.selsadex.resetComposeUiDispatcher

/**
 * The movie detail's seat selection button: the link names the cinema, the film, the showing
 * date and the showtime and hall chosen when it is tapped, not when it was built.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SeatSelectionUrlActionTest {
    /**
     * Returns epoch milliseconds for the given hour and minute on one fixed day; clear() drops the
     * current time's seconds and milliseconds first, so equal arguments always give equal values.
     */
    private fun time(hour: Int, minute: Int): Long =
        Calendar.getInstance().apply { clear(); set(2026, Calendar.DECEMBER, 16, hour, minute) }.timeInMillis

    @Test
    fun theSeatLinkNamesTheShowtimeChosenAtTheTap() {
        val cinema = WidgetMovieCinema("GV1", "GV Plaza", arrayListOf(WidgetMovieSession("3", time(10, 0)), WidgetMovieSession("5", time(13, 5))))
        val movie = MovieItem("F100", "A film", null, "PG", "teaser", arrayListOf())
        val date = WidgetMovieAvailableDate(time(0, 0), listOf(cinema))
        // The chosen state holds an index into the cinema's sessions; it starts at 0, the 10:00
        // session in hall 3.
        val chosen = mutableStateOf<Any?>(0)
        val opened = mutableListOf<WidgetCategoryClickData>()
        val action = SeatSelectionUrlAction(cinema, movie, date, { opened += it }, chosen)

        // The index changes after the action is built, so the expected 1305 and hall 5 show that
        // the action reads the state when invoked, not when constructed.
        chosen.value = 1
        action()

        assertEquals(
            listOf(WidgetCategoryClickData("https://www.gv.com.sg/GVSeatSelection#/cinemaId/GV1/filmCode/F100/showDate/16-12-2026/showTime/1305/hallNumber/5", "")),
            opened,
        )
    }

    @Test
    fun aDateSwitchStartsTheSeatLinkAtTheNewDatesFirstShowtime() {
        resetComposeUiDispatcher()
        val busy = WidgetMovieCinema("GV1", "GV Plaza", arrayListOf(WidgetMovieSession("3", time(10, 0)), WidgetMovieSession("5", time(13, 5))))
        val quiet = WidgetMovieCinema("GV1", "GV Plaza", arrayListOf(WidgetMovieSession("7", time(18, 30))))
        // The two dates are one day apart (86 400 000 ms): the first has two sessions, and the
        // second has a single 18:30 session in hall 7.
        val movie = MovieItem("F100", "A film", null, "PG", "teaser", arrayListOf(
            WidgetMovieAvailableDate(time(0, 0), listOf(busy)),
            WidgetMovieAvailableDate(time(0, 0) + 86_400_000L, listOf(quiet))))
        val opened = mutableListOf<WidgetCategoryClickData>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            // Opened click data are recorded through the sixth argument; the other callbacks do
            // nothing.
            WidgetDetailParts.movieCard(movie, Modifier, NavController(activity), {}, {}, { opened += it }, 0, currentComposer, 0)
        }
        // Advances the main looper five times by 50 ms so recomposition and any short delays run
        // before the next step.
        val settle = { repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) } }
        settle()
        val screen = activity.window.decorView

        // Choosing the first date's second session means the final link can only show 1830 and
        // hall 7 if switching dates resets the choice to the new date's first showtime.
        assertTrue(screen.tap("13:05"))
        settle()
        // DATE_VIEW_1 is the second date's tag; its click action is invoked directly.
        screen.semanticsNodes().first { it.config.getOrNull(SemanticsProperties.TestTag) == "DATE_VIEW_1" }.config[SemanticsActions.OnClick].action!!()
        settle()
        assertTrue(screen.tap("Select seats"))

        assertEquals(
            listOf(WidgetCategoryClickData("https://www.gv.com.sg/GVSeatSelection#/cinemaId/GV1/filmCode/F100/showDate/17-12-2026/showTime/1830/hallNumber/7", "")),
            opened,
        )
    }
}
