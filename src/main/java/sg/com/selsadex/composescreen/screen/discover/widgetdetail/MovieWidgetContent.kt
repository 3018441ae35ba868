/*
 * Lays out the movie widget's detail column by working directly with the Composer. It casts the
 * scope, composer and change mask, then either skips the group or draws the back button, image,
 * title and teaser. Dates without cinemas are filtered out, and only if some remain does it keep a
 * saveable selected-date index and a showtime index keyed on it. It then draws the month label,
 * date carousel, cinema button, showtime list and seat-selection header between dividers. Each
 * click handler sits in a replace group's remembered slot and is rebuilt only when one of its
 * captured inputs reports a change.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package sg.com.selsadex.composescreen.screen.discover.widgetdetail

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composer
import androidx.navigation.NavController

import app.functions.CaseLambda
import handlers.StateCallback
import app.feed.model.MovieItem
import app.feed.model.WidgetCategoryClickData
import app.config4.ValueProvider
import app.theme.AppTheme.LocalThemeColors
import sg.com.selsadex.composescreen.screen.discover.widgetdetail.WidgetDetailParts

import sg.com.selsadex.composescreen.card.compose.VideoPlaybackAction
import sg.com.selsadex.composescreen.screen.discover.widgetdetail.WidgetDetailParts.actionButton
import sg.com.selsadex.composescreen.screen.discover.widgetdetail.WidgetDetailParts.descriptionText
import sg.com.selsadex.composescreen.screen.discover.widgetdetail.WidgetDetailParts.flowList
import sg.com.selsadex.composescreen.screen.discover.widgetdetail.WidgetDetailParts.infoSurface
import sg.com.selsadex.composescreen.screen.discover.widgetdetail.WidgetDetailParts.itemRow
import sg.com.selsadex.composescreen.screen.discover.widgetdetail.WidgetDetailParts.monthLabel
import sg.com.selsadex.composescreen.screen.discover.widgetdetail.WidgetDetailParts.sectionHeader
import sg.com.selsadex.composescreen.screen.discover.widgetdetail.WidgetDetailParts.titleText
import app.feed.model.WidgetMovieCinema
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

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
    /**
     * Remembered slots and states are cast to function and MutableState types, and these casts
     * cannot be checked at runtime because generic types are erased.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any? {
        // The arguments follow a composable ColumnScope content lambda: the receiver scope, the
        // Composer, then the change mask. Any other types throw ClassCastException here.
        val columnScope = p0 as ColumnScope
        val composer = p1 as Composer
        val changed = (p2 as Number).toInt()
        // Bits 0x06 come from Composer.f(columnScope) unless the caller already set them.
        val dirty = if ((changed and 6) == 0) {
            changed or (if (composer.changed(columnScope)) 4 else 2)
        } else {
            changed
        }
        // 0x13 covers bits 0x01, 0x02 and 0x10, and 18 is 0x12. Skipping therefore needs an
        // unchanged scope, bit 0x10 set, bit 0x01 clear and a skipping composer. Trace: changed 0
        // with an unchanged scope gives dirty 2, and 2 and 0x13 is 2, so the body runs.
        if ((dirty and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val composerImpl = composer
            val backRoundColor = composerImpl.consume(LocalThemeColors).colors.buttonBackground()
            val modifier = Modifier
            val backAlignment = Alignment.End
            val columnScopeImpl = columnScope
            // align is a ColumnScope extension, hence the with block. The back button sits at the
            // column's end edge, while the rows below align to the start.
            val backModifier = with(columnScopeImpl) { modifier.align(backAlignment) }
            composerImpl.startReplaceGroup(-125298720)
            // The back action is rebuilt when navController is a different instance or
            // resetSelectedCinema reports a change. Composer.Empty marks a slot never written, so
            // the first composition always creates it.
            val backChanged = composerImpl.changedInstance(navController) or composerImpl.changed(resetSelectedCinema)
            var backAction = composerImpl.rememberedValue()
            val empty = androidx.compose.runtime.Composer.Empty
            if (backChanged || backAction == empty) {
                // Type 1 takes the else branch, which, like type 0, pops the back stack first and
                // then resets the selected cinema.
                backAction = PopBackAndResetAction(navController, resetSelectedCinema, 1)
                composerImpl.updateRememberedValue(backAction)
            }
            val topButtonClickAction = backAction as () -> Unit
            composerImpl.endReplaceGroup()
            WidgetDetailParts.backButton(backRoundColor, backModifier, topButtonClickAction, composerImpl, 0)

            // Image, title and teaser are drawn from content whether or not any showing date
            // remains.
            infoSurface(content.image, null, composerImpl, 0)
            titleText(content.label, null, composerImpl, 0)
            descriptionText(content.teaser, null, composerImpl, 0)
            composerImpl.startReplaceGroup(-1133594701)
            // Dates with an empty cinema list are dropped, so every index below counts only dates
            // that have cinemas. For availableDates [A without cinemas, B, C] the list is [B, C],
            // and index 0 means B.
            val validDates = content.availableDates
                .let { dates -> dates.filter { date -> !date.cinemas.isEmpty() } }
            composerImpl.endReplaceGroup()

            // With no usable date, no saveable state is created and no date, cinema, showtime or
            // seat UI is drawn.
            if (!validDates.isEmpty()) {
                composerImpl.startReplaceGroup(-125282203)
                // The factory is itself remembered, so the same instance is handed to
                // rememberSaveableOn on every recomposition.
                var dateIndexInit = composerImpl.rememberedValue()
                if (dateIndexInit == empty) {
                    dateIndexInit = ValueProvider(17)
                    composerImpl.updateRememberedValue(dateIndexInit)
                }
                val dateIndexFactory = dateIndexInit as () -> Any?
                composerImpl.endReplaceGroup()
                // No keys are passed here, unlike the showtime state below, whose key is this date
                // index.
                val selectedDateIndex = rememberSaveableOn(
                    arrayOf<Any?>(),
                    null,
                    dateIndexFactory,
                    composerImpl,
                    3072,
                    6
                ) as MutableState<Any?>

                composerImpl.startReplaceGroup(-125279707)
                var showtimeIndexInit = composerImpl.rememberedValue()
                if (showtimeIndexInit == empty) {
                    showtimeIndexInit = ValueProvider(18)
                    composerImpl.updateRememberedValue(showtimeIndexInit)
                }
                val showtimeIndexFactory = showtimeIndexInit as () -> Any?
                composerImpl.endReplaceGroup()
                // Keyed on the selected date, so a date switch starts again at its first showtime.
                val showtimeIndexState = rememberSaveableOn(
                    arrayOf<Any?>(selectedDateIndex.value),
                    null,
                    showtimeIndexFactory,
                    composerImpl,
                    3072,
                    6
                ) as MutableState<Any?>

                // Precondition: the stored index must be below validDates.size and cinemaIndex
                // must be inside the chosen date's cinemas, or the lookup throws
                // IndexOutOfBoundsException. With validDates [B, C] and a stored index 1, C is
                // used. cinemaIndex comes from the constructor, so the caller picks the cinema.
                val selectedDate = validDates[(selectedDateIndex.value as Number).toInt()]
                val cinema = selectedDate.cinemas[cinemaIndex] as WidgetMovieCinema
                val rowAlignment = Alignment.Start

                // The label takes the timestamp of the same selected date, so it follows the
                // carousel choice.
                monthLabel(
                    validDates[(selectedDateIndex.value as Number).toInt()].dateTimestamp,
                    with(columnScopeImpl) { modifier.align(rowAlignment) },
                    composerImpl,
                    0
                )

                val dateIndex = (selectedDateIndex.value as Number).toInt()
                val carouselModifier = with(columnScopeImpl) { modifier.align(rowAlignment) }
                composerImpl.startReplaceGroup(-125264296)
                // The date click handler captures the selected-date state and resetSelectedCinema,
                // and it is rebuilt when either reports a change. itemRow receives it as an (Int)
                // -> Unit.
                val dateClickChanged = composerImpl.changed(selectedDateIndex) or composerImpl.changed(resetSelectedCinema)
                var dateClick = composerImpl.rememberedValue()
                if (dateClickChanged || dateClick == empty) {
                    dateClick = CaseLambda(18, resetSelectedCinema, selectedDateIndex)
                    composerImpl.updateRememberedValue(dateClick)
                }
                val onDateClick = dateClick as (Int) -> Unit
                composerImpl.endReplaceGroup()
                // itemRow gets the current index and the whole validDates list, so the positions
                // it reports match the indexes used for the lookups above.
                itemRow(
                    dateIndex,
                    0,
                    onDateClick,
                    composerImpl,
                    carouselModifier,
                    validDates
                )

                val chevronColor =
                    composerImpl.consume(LocalThemeColors).colors.dividerColor.value.value.toLong()
                dividerOn(null, 0.0f, chevronColor, composerImpl, 0, 3)
                val photosLabel = cinema.cinema
                composerImpl.startReplaceGroup(-125250759)
                // The cinema button action is rebuilt when the validDates instance, the
                // selected-date state object, onCardClick or navController changes. It captures
                // the state object rather than its current value.
                val listChanged = composerImpl.changedInstance(validDates) or composerImpl.changed(selectedDateIndex)
                val cinemaClickChanged =
                    listChanged or composerImpl.changed(onCardClick) or composerImpl.changedInstance(navController)
                var cinemaClick = composerImpl.rememberedValue()
                if (cinemaClickChanged || cinemaClick == empty) {
                    cinemaClick = VideoPlaybackAction(
                        validDates,
                        onCardClick,
                        navController,
                        selectedDateIndex,
                        1
                    )
                    composerImpl.updateRememberedValue(cinemaClick)
                }
                val videoPlaybackAction = cinemaClick as () -> Unit
                composerImpl.endReplaceGroup()
                actionButton(
                    0,
                    videoPlaybackAction,
                    composerImpl,
                    null,
                    photosLabel
                )

                val gridBorderColor =
                    composerImpl.consume(LocalThemeColors).colors.dividerColor.value.value.toLong()
                // The 20 dp horizontal padding is shared by the three lower dividers, so their
                // edges line up.
                val spacingPadding = 20f
                dividerOn(
                    modifier.padding(horizontal = spacingPadding.dp),
                    0.0f,
                    gridBorderColor,
                    composerImpl,
                    6,
                    2
                )

                // Labels are the chosen cinema's session times in session order, so a label's
                // position is the index kept in showtimeIndexState.
                val showtimeLabels = cinema.sessions.map { session -> session.time }

                val showtimeModifier = with(columnScopeImpl) { modifier.align(rowAlignment) }
                val selectedShowtimeIndex = (showtimeIndexState.value as Number).toInt()
                composerImpl.startReplaceGroup(-125229616)
                // The showtime callback depends only on the state object, so it is built once per
                // state instance and then reused.
                val showtimeStateChanged = composerImpl.changed(showtimeIndexState)
                var showtimeClick = composerImpl.rememberedValue()
                if (showtimeStateChanged || showtimeClick == empty) {
                    showtimeClick = StateCallback(showtimeIndexState, 6)
                    composerImpl.updateRememberedValue(showtimeClick)
                }
                val showtimeClickAction = showtimeClick as (Int) -> Unit
                composerImpl.endReplaceGroup()
                flowList(
                    selectedShowtimeIndex,
                    0,
                    showtimeClickAction,
                    composerImpl,
                    showtimeModifier,
                    showtimeLabels
                )
                val dividerModifier = modifier.padding(horizontal = spacingPadding.dp)
                val dividerColor =
                    composerImpl.consume(LocalThemeColors).colors.dividerColor.value.value.toLong()
                WidgetDetailParts.Divider(dividerModifier, dividerColor, null, null, 0.0f, composerImpl, 6)
                composerImpl.startReplaceGroup(-125219134)
                // The seat action is rebuilt when the movie, cinema, selected date, showtime state
                // or onShowSelected changes, so it holds the cinema and date now on screen.
                val cinemaChanged = composerImpl.changedInstance(cinema)
                val seatClickChanged = composerImpl.changedInstance(content) or cinemaChanged or composerImpl.changedInstance(selectedDate) or
                    composerImpl.changed(showtimeIndexState) or composerImpl.changed(onShowSelected)
                var seatClick = composerImpl.rememberedValue()
                if (seatClickChanged || seatClick == empty) {
                    // The showtime state itself is passed, not its value, so the action reads the
                    // selection when it is clicked.
                    seatClick = SeatSelectionUrlAction(cinema, content, selectedDate, onShowSelected, showtimeIndexState)
                    composerImpl.updateRememberedValue(seatClick)
                }
                val seatSelectionClickAction = seatClick as () -> Unit
                composerImpl.endReplaceGroup()
                sectionHeader(0, seatSelectionClickAction, composerImpl, null)
                val headerColor =
                    composerImpl.consume(LocalThemeColors).colors.dividerColor.value.value.toLong()
                val headerModifier = modifier.padding(horizontal = spacingPadding.dp)
                // The final divider also gets 20 dp of bottom padding, which closes the column.
                WidgetDetailParts.Divider(
                    headerModifier.padding(bottom = spacingPadding.dp),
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
