package sg.com.selsadex.composescreen.screen.discover.widgetdetail

import androidx.compose.foundation.layout.s_2
import androidx.compose.foundation.layout.t_2
import androidx.compose.runtime.X_2
import androidx.compose.runtime.j_2
import androidx.compose.runtime.n_2
import androidx.compose.ui.graphics.x_2
import androidx.navigation.NavController

import app.functions.CaseLambda
import handlers.StateCallback
import app.feed.model.MovieItem
import app.feed.model.WidgetCategoryClickData
import app.config4.ValueProvider
import theme.LocalAppTheme
import app.theme.ThemeColors
import app.analytics2.AnalyticsUtils

import sg.com.selsadex.composescreen.card.compose.VideoPlaybackAction
import sg.com.selsadex.composescreen.component.widget.WidgetComposables

/**
 * Content of the movie widget: back button and movie details, followed by the date carousel,
 * the cinema, its showtimes and seat selection when any date has cinemas.
 */
class MovieWidgetContent(
    val navController: NavController,
    val resetSelectedCinema: () -> Unit,
    val content: MovieItem,
    val cinemaIndex: Int,
    val onCardClick: (WidgetCategoryClickData) -> Unit,
    val onShowSelected: (WidgetCategoryClickData) -> Unit
) : (Any?, Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any? {
        val columnScope = p0 as s_2
        val composer = p1 as j_2
        val changed = (p2 as Number).toInt()
        // Bits 0x06 come from n_2.f(columnScope) unless the caller already set them.
        val dirty = if ((changed and 6) == 0) {
            changed or (if ((composer as n_2).f(columnScope)) 4 else 2)
        } else {
            changed
        }
        // 18 is 0x12, which is 0x10 | 0x02. With those bits under 0x13 and y() true, the whole
        // content is skipped.
        if ((dirty and 0x13) == 18 && (composer as n_2).y()) {
            composer.L()
        } else {
            val composerImpl = composer as n_2
            val backRoundColor = (composerImpl.k(LocalAppTheme) as ThemeColors).colors.buttonBackground()
            val modifier = androidx.compose.ui.m_2.a
            val backAlignment = androidx.compose.ui.b_2.o
            val columnScopeImpl = columnScope as t_2
            val backModifier = columnScopeImpl.b(modifier, backAlignment)
            composerImpl.R(-125298720)
            val backChanged = composerImpl.h(navController) or composerImpl.f(resetSelectedCinema)
            var backAction = composerImpl.H()
            val empty = androidx.compose.runtime.i_2.a
            if (backChanged || backAction == empty) {
                // Action type 1 behaves the same as type 0 in PopBackAndResetAction.
                backAction = PopBackAndResetAction(navController, resetSelectedCinema, 1)
                composerImpl.b0(backAction)
            }
            val topButtonClickAction = backAction as () -> Unit
            composerImpl.q(false)
            WidgetComposables.backButton(backRoundColor, backModifier, topButtonClickAction, composerImpl, 0)

            infoSurface(content.image, null, composerImpl, 0)
            titleText(content.label, null, composerImpl, 0)
            descriptionText(content.teaser, null, composerImpl, 0)
            composerImpl.R(-1133594701)
            // Dates without cinemas are dropped. The selected date index, month label, carousel
            // and cinema click all refer to this filtered list.
            val validDates = content.availableDates
                .let { dates -> dates.filter { date -> !date.cinemas.isEmpty() } }
            composerImpl.q(false)

            // When no date has a cinema, nothing after the description is drawn.
            if (!validDates.isEmpty()) {
                composerImpl.R(-125282203)
                var dateIndexInit = composerImpl.H()
                // The factory is created only when the read value equals i_2.a. Later calls reuse
                // the stored one.
                if (dateIndexInit == empty) {
                    dateIndexInit = ValueProvider(17)
                    composerImpl.b0(dateIndexInit)
                }
                val dateIndexFactory = dateIndexInit as () -> Any?
                composerImpl.q(false)
                val selectedDateIndex = androidx.compose.runtime.saveable.a_2.c(
                    arrayOf<Any?>(),
                    null,
                    dateIndexFactory,
                    composerImpl,
                    3072,
                    6
                ) as X_2

                composerImpl.R(-125279707)
                var showtimeIndexInit = composerImpl.H()
                if (showtimeIndexInit == empty) {
                    showtimeIndexInit = ValueProvider(18)
                    composerImpl.b0(showtimeIndexInit)
                }
                val showtimeIndexFactory = showtimeIndexInit as () -> Any?
                composerImpl.q(false)
                val showtimeIndexState = androidx.compose.runtime.saveable.a_2.c(
                    arrayOf<Any?>(),
                    null,
                    showtimeIndexFactory,
                    composerImpl,
                    3072,
                    6
                ) as X_2

                // selectedDateIndex must be below validDates.size. cinemaIndex must be valid for
                // the selected date's cinemas. Otherwise IndexOutOfBoundsException is thrown.
                val selectedDate = validDates[(selectedDateIndex.value as Number).toInt()]
                val cinema = selectedDate.cinemas[cinemaIndex]
                val rowAlignment = androidx.compose.ui.b_2.m

                monthLabel(
                    validDates[(selectedDateIndex.value as Number).toInt()].dateTimestamp,
                    columnScopeImpl.b(modifier, rowAlignment),
                    composerImpl,
                    0
                )

                val dateIndex = (selectedDateIndex.value as Number).toInt()
                val carouselModifier = columnScopeImpl.b(modifier, rowAlignment)
                composerImpl.R(-125264296)
                // The date click handler is rebuilt only when selectedDateIndex or
                // resetSelectedCinema changed.
                val dateClickChanged = composerImpl.f(selectedDateIndex) or composerImpl.f(resetSelectedCinema)
                var dateClick = composerImpl.H()
                if (dateClickChanged || dateClick == empty) {
                    dateClick = CaseLambda(18, resetSelectedCinema, selectedDateIndex)
                    composerImpl.b0(dateClick)
                }
                val onDateClick = dateClick as (Int) -> Unit
                composerImpl.q(false)
                itemRow(
                    dateIndex,
                    0,
                    onDateClick,
                    composerImpl,
                    carouselModifier,
                    validDates
                )

                val chevronColor =
                    ((composerImpl.k(LocalAppTheme) as ThemeColors).colors.dividerColor.value as x_2).a
                androidx.compose.material3.d_2.g(null, 0.0f, chevronColor, composerImpl, 0, 3)
                val photosLabel = cinema.cinema
                composerImpl.R(-125250759)
                // The cinema action depends on the filtered list, the date index state,
                // onCardClick and navController. Any change rebuilds it.
                val listChanged = composerImpl.h(validDates) or composerImpl.f(selectedDateIndex)
                val cinemaClickChanged =
                    listChanged or composerImpl.f(onCardClick) or composerImpl.h(navController)
                var cinemaClick = composerImpl.H()
                if (cinemaClickChanged || cinemaClick == empty) {
                    cinemaClick = VideoPlaybackAction(
                        validDates,
                        onCardClick,
                        navController,
                        selectedDateIndex,
                        1
                    )
                    composerImpl.b0(cinemaClick)
                }
                val videoPlaybackAction = cinemaClick as () -> Unit
                composerImpl.q(false)
                actionButton(
                    0,
                    videoPlaybackAction,
                    composerImpl,
                    null,
                    photosLabel
                )

                val gridBorderColor =
                    ((composerImpl.k(LocalAppTheme) as ThemeColors).colors.dividerColor.value as x_2).a
                // The same 20f value is reused by all three dividers below.
                val spacingPadding = 20f
                androidx.compose.material3.d_2.e(
                    androidx.compose.foundation.layout.b_2.w(modifier, spacingPadding, 0.0f, 2),
                    0.0f,
                    gridBorderColor,
                    composerImpl,
                    6,
                    2
                )

                // Labels keep session order. The index chosen in flowList therefore matches the
                // cinema.sessions index read by SeatSelectionUrlAction.
                val showtimeLabels = cinema.sessions.map { session -> session.time }

                val showtimeModifier = columnScopeImpl.b(modifier, rowAlignment)
                // flowList gets the current value, while the click handler and seat action receive
                // the state object itself.
                val selectedShowtimeIndex = (showtimeIndexState.value as Number).toInt()
                composerImpl.R(-125229616)
                val showtimeStateChanged = composerImpl.f(showtimeIndexState)
                var showtimeClick = composerImpl.H()
                if (showtimeStateChanged || showtimeClick == empty) {
                    showtimeClick = StateCallback(showtimeIndexState, 6)
                    composerImpl.b0(showtimeClick)
                }
                val showtimeClickAction = showtimeClick as (Int) -> Unit
                composerImpl.q(false)
                flowList(
                    selectedShowtimeIndex,
                    0,
                    showtimeClickAction,
                    composerImpl,
                    showtimeModifier,
                    showtimeLabels
                )
                val dividerModifier = androidx.compose.foundation.layout.b_2.w(modifier, spacingPadding, 0.0f, 2)
                val dividerColor =
                    ((composerImpl.k(LocalAppTheme) as ThemeColors).colors.dividerColor.value as x_2).a
                AnalyticsUtils.Divider(dividerModifier, dividerColor, null, null, 0.0f, composerImpl, 6)
                composerImpl.R(-125219134)
                val cinemaChanged = composerImpl.h(cinema)
                // The seat action captures cinema, content and selectedDate by value. Any change
                // to these, the showtime state or onShowSelected rebuilds it.
                val seatClickChanged = composerImpl.h(content) or cinemaChanged or composerImpl.h(selectedDate) or
                    composerImpl.f(showtimeIndexState) or composerImpl.f(onShowSelected)
                var seatClick = composerImpl.H()
                if (seatClickChanged || seatClick == empty) {
                    // The showtime index is passed as state, so the URL uses the index current at
                    // click time.
                    seatClick = SeatSelectionUrlAction(cinema, content, selectedDate, onShowSelected, showtimeIndexState)
                    composerImpl.b0(seatClick)
                }
                val seatSelectionClickAction = seatClick as () -> Unit
                composerImpl.q(false)
                sectionHeader(0, seatSelectionClickAction, composerImpl, null)
                val headerColor =
                    ((composerImpl.k(LocalAppTheme) as ThemeColors).colors.dividerColor.value as x_2).a
                val headerModifier = androidx.compose.foundation.layout.b_2.w(modifier, spacingPadding, 0.0f, 2)
                AnalyticsUtils.Divider(
                    androidx.compose.foundation.layout.b_2.y(headerModifier, 0.0f, 0.0f, 0.0f, spacingPadding, 7),
                    headerColor,
                    null,
                    null,
                    0.0f,
                    composerImpl,
                    6
                )
            }
        }
        return Unit
    }
}
