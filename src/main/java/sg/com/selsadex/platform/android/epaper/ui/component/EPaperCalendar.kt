/*
 * Draws a Sunday-first grid of days that marks the days with an edition. The composable
 * EPaperCalendar works out its defaulted arguments from defaultBits. It turns the selected date
 * and the latest edition date (or the current time when there is none) into Calendars and hands
 * them to DayOfWeekHeaders and Dates. Dates builds numOfRows times seven consecutive days and
 * gives each week to CalendarDay. Every body opens a restart group, emits its layout, then
 * registers a restart lambda with its arguments as passed plus defaultBits. Colours travel as
 * Longs holding packed Compose colour values and are picked by the system dark setting.
 */
package sg.com.selsadex.platform.android.epaper.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.compose
import app.compose.read
import calendar.CalendarTextStyles
import epaper.data2.EPaperDates
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.collections.immutable.toImmutableList
import paperboy.PaperBoyEvent

/*
 * The e-paper cover screen's calendar (EPaperCoverAnimatedContent shows it above the cover): a row
 * of weekday headers over numOfRows weeks that end with the week of the latest edition (of today
 * when there is none). A day with an edition
 * (one of dateRanges) shows in the "with data" colour and can be picked; the selected day sits on
 * a filled circle. Each part is a hand-driven body with its restart lambda, as the Compose compiler
 * emits them (EPaperCalendarLambda, DatesContentLambda, CalendarDayComposable, DayOfWeekHeadersLambda).
 */

/** The calendar for a composable caller (its JVM name apart from the hand-driven body's). */
@Composable
@JvmName("EPaperCalendarContent")
internal fun EPaperCalendar(
    dateRanges: EPaperDates,
    selectedDate: Date,
    modifier: Modifier = Modifier,
    numOfRows: Int = 5,
    textStyles: CalendarTextStyles,
    colors: EPaperCalendarColors = EPaperCalendarColors(),
    onDateSelected: (Date) -> Unit = EPaperCalendarDateNoOp,
    onEvent: (PaperBoyEvent) -> Unit = EPaperCalendarEventNoOp,
) = EPaperCalendar(dateRanges, selectedDate, modifier, numOfRows, textStyles, colors, onDateSelected, onEvent, currentComposer, 0, 0)

/** defaultBits 4/8/32/64/128: modifier, numOfRows, colors, onDateSelected and onEvent take their defaults. */
internal fun EPaperCalendar(
    ePaperDates: EPaperDates,
    selectedDate: Date,
    modifier: Modifier,
    numOfRows: Int,
    textStyles: CalendarTextStyles,
    colors: EPaperCalendarColors,
    onDateSelected: (Date) -> Unit,
    onEvent: (PaperBoyEvent) -> Unit,
    composer: Composer,
    changed: Int,
    defaultBits: Int,
) {
    // The group key is a fixed constant for this body, and startRestartGroup must be paired with
    // the endRestartGroup below.
    composer.startRestartGroup(-1530310385)
    // Each bit marks a parameter that takes its default. For example, defaultBits 12 (4 or 8)
    // gives a bare Modifier and 5 rows, while colours and callbacks stay as passed. The composable
    // overload passes 0 because Kotlin has already filled its defaults.
    val usedModifier = if (defaultBits and 4 != 0) Modifier else modifier
    val rows = if (defaultBits and 8 != 0) 5 else numOfRows
    val usedColors = if (defaultBits and 32 != 0) EPaperCalendarColors() else colors
    val dateSelected = if (defaultBits and 64 != 0) EPaperCalendarDateNoOp else onDateSelected
    val event = if (defaultBits and 128 != 0) EPaperCalendarEventNoOp else onEvent
    val selected = Calendar.getInstance().apply { time = selectedDate }
    // maxOrNull picks the latest edition date; with no editions this Calendar keeps the current
    // time, so the grid ends on the current week.
    val lastDay = Calendar.getInstance().apply { ePaperDates.maxOrNull()?.let { time = it } }
    composer.compose {
        Column(modifier = usedModifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
            // The headers and each week row fill the same width with seven equally weighted cells,
            // which keeps each weekday letter over its column.
            DayOfWeekHeaders(Modifier.fillMaxWidth(), textStyles.dayOfWeekHeaderTextStyle, usedColors.dayOfWeekHeadersColors, currentComposer, 0, 0)
            // lastDay arrives in Dates as today, so the last week shown is that of the latest
            // edition, not of the real current date; the Date callback is wrapped to fit Dates'
            // Calendar callback.
            Dates(rows, ePaperDates, selected, Modifier.fillMaxWidth(), lastDay, textStyles.datesTextStyle, usedColors.datesColors,
                EPaperCalendarDateConverter(dateSelected), event, currentComposer, 0, 0)
        }
    }
    // The lambda gets the raw arguments and defaultBits, so a restart works out the defaults
    // again; endRestartGroup returns null when nothing in the group can trigger recomposition, and
    // then no lambda is registered.
    composer.endRestartGroup()?.updateScope(
        EPaperCalendarLambda(ePaperDates, selectedDate, modifier, numOfRows, textStyles, colors, onDateSelected, onEvent, changed, defaultBits)
    )
}

/** The weekday initials, Sunday first (the first day of the calendar's weeks). */
internal fun DayOfWeekHeaders(modifier: Modifier, style: TextStyle, colors: DayOfWeekHeadersColors, composer: Composer, changed: Int, defaultBits: Int) {
    composer.startRestartGroup(1471433466)
    val usedModifier = if (defaultBits and 1 != 0) Modifier else modifier
    // Follows the system dark setting, unlike the cover, which reads LocalEPaperColors.
    val dark = composer.read { isSystemInDarkTheme() }
    // toULong reinterprets the stored Long bit for bit as Color's packed value, so the Long must
    // come from Color.value.toLong(), not from an ARGB int.
    val color = Color((if (dark) colors.dayOfWeekHeaderColorDark else colors.dayOfWeekHeaderColorLight).toULong())
    val names = SimpleDateFormat("EEEEE", Locale.getDefault())
    val day = Calendar.getInstance().apply { set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY) }
    // Each name is formatted before the day advances, giving seven names from Sunday to Saturday
    // in the device's default locale, the same order as the Sunday-first grid in Dates.
    val headers = (0 until 7).map { names.format(day.time).also { day.add(Calendar.DAY_OF_MONTH, 1) } }
    composer.compose {
        Row(modifier = usedModifier) {
            headers.forEach { Text(text = it, modifier = Modifier.weight(1f), style = style.copy(color = color), textAlign = TextAlign.Center) }
        }
    }
    composer.endRestartGroup()?.updateScope(DayOfWeekHeadersLambda(modifier, style, colors, changed, defaultBits))
}

/**
 * The numOfRows weeks up to the week of today (the last day the calendar shows), a CalendarDay row each. A picked day goes to
 * onDateSelected, then an analytics event to onEvent (DatesDateSelectedAction).
 */
internal fun Dates(
    numOfRows: Int,
    ePaperData: EPaperDates,
    selectedDate: Calendar,
    modifier: Modifier,
    today: Calendar,
    datesTextStyle: TextStyle,
    colors: DatesColors,
    onDateSelected: (Calendar) -> Unit,
    onEvent: (PaperBoyEvent) -> Unit,
    composer: Composer,
    changed: Int,
    defaultBits: Int,
) {
    composer.startRestartGroup(-1100325049)
    // Bits 8, 128 and 256 default the modifier and the two callbacks.
    val usedModifier = if (defaultBits and 8 != 0) Modifier else modifier
    val dateSelected = if (defaultBits and 128 != 0) DatesCalendarNoOp else onDateSelected
    val event = if (defaultBits and 256 != 0) DatesEventNoOp else onEvent
    // The clone leaves the caller's Calendar unmoved. With firstDayOfWeek set to Sunday,
    // set(DAY_OF_WEEK, SUNDAY) goes back to the Sunday that starts today's week in any locale, so
    // a Wednesday the 10th gives Sunday the 7th.
    val first = (today.clone() as Calendar).apply {
        firstDayOfWeek = Calendar.SUNDAY
        set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY)
        // The grid then steps back numOfRows minus one weeks: with 5 rows it starts 28 days before
        // that Sunday and ends on the Saturday of today's week, 35 days in all. The time of day is
        // kept, and sameDay ignores it.
        add(Calendar.WEEK_OF_YEAR, -(numOfRows - 1))
    }
    // Each cell clones the first day and adds its index in days, so Calendar handles month and
    // year ends; with a Sunday the 1st as first day, index 8 is Monday the 9th.
    val calendarDays = (0 until numOfRows * 7).map { (first.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, it) }.time }.toImmutableList()
    val dark = composer.read { isSystemInDarkTheme() }
    val context = composer.read { LocalContext.current }
    val selectAction = DatesDateSelectedAction(dateSelected, event, context)
    composer.compose {
        Column(modifier = usedModifier) {
            for (row in 0 until numOfRows) {
                // Colours are chosen for the theme here, so CalendarDay only receives plain Longs.
                CalendarDay(
                    row, datesTextStyle, ePaperData,
                    if (dark) colors.selectedDateBackgroundColorDark else colors.selectedDateBackgroundColorLight,
                    if (dark) colors.datesWithDataColorDark else colors.datesWithDataColorLight,
                    if (dark) colors.datesWithoutDataColorDark else colors.datesWithoutDataColorLight,
                    if (dark) colors.selectedDateTextDark else colors.selectedDateTextLight,
                    selectedDate, calendarDays, selectAction, Modifier.fillMaxWidth(), currentComposer, 0, 0, 0,
                )
            }
        }
    }
    composer.endRestartGroup()?.updateScope(
        DatesContentLambda(numOfRows, ePaperData, selectedDate, modifier, today, datesTextStyle, colors, onDateSelected, onEvent, changed, defaultBits)
    )
}

/**
 * Compares year and day of year in the default time zone, so times are ignored: 5 January at 09:00
 * and at 23:30 match, while 31 December of two different years does not.
 */
private fun Calendar.sameDay(date: Date) = Calendar.getInstance().apply { time = date }.let {
    it.get(Calendar.YEAR) == get(Calendar.YEAR) && it.get(Calendar.DAY_OF_YEAR) == get(Calendar.DAY_OF_YEAR)
}

/** Week rowIndex of calendarDays: a day of ePaperData can be picked, the selected one is circled. */
internal fun CalendarDay(
    rowIndex: Int,
    datesTextStyle: TextStyle,
    ePaperData: EPaperDates,
    selectedDateBackgroundColor: Long,
    datesWithDataColor: Long,
    datesWithoutDataColor: Long,
    selectedDateTextColor: Long,
    selectedDate: Calendar,
    calendarDays: EPaperDates,
    onDateSelected: (Calendar) -> Unit,
    modifier: Modifier,
    composer: Composer,
    changed: Int,
    changed1: Int,
    defaultBits: Int,
) {
    composer.startRestartGroup(-298516128)
    val usedModifier = if (defaultBits and 1024 != 0) Modifier else modifier
    // Row 2 takes elements 14 to 20; a list shorter than that gives a shorter or empty week.
    val week = calendarDays.drop(rowIndex * 7).take(7)
    composer.compose {
        Row(modifier = usedModifier) {
            week.forEach { date ->
                val day = Calendar.getInstance().apply { time = date }
                val hasData = ePaperData.any { day.sameDay(it) }
                val selected = selectedDate.sameDay(date)
                // Selection wins over data: a selected day with an edition uses the selected text
                // colour, and a selected day without one is still circled.
                val textColor = when {
                    selected -> selectedDateTextColor
                    hasData -> datesWithDataColor
                    else -> datesWithoutDataColor
                }
                // Padding comes before the background, so the circle sits 4 dp inside the square
                // cell.
                var dayModifier = Modifier.weight(1f).aspectRatio(1f).padding(4.dp)
                if (selected) dayModifier = dayModifier.background(Color(selectedDateBackgroundColor.toULong()), CircleShape)
                // Only days with an edition get a click handler, and the rest ignore taps.
                if (hasData) dayModifier = dayModifier.clickable(onClick = DatesCalendarDayClick(onDateSelected, day))
                Box(modifier = dayModifier, contentAlignment = Alignment.Center) {
                    Text(
                        text = day.get(Calendar.DAY_OF_MONTH).toString(),
                        style = datesTextStyle.copy(color = Color(textColor.toULong())),
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }
    }
    composer.endRestartGroup()?.updateScope(
        CalendarDayComposable(rowIndex, datesTextStyle, ePaperData, selectedDateBackgroundColor, datesWithDataColor, datesWithoutDataColor,
            selectedDateTextColor, selectedDate, calendarDays, onDateSelected, modifier, changed, changed1, defaultBits)
    )
}
