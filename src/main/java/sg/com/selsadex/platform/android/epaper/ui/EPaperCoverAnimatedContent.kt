/*
 * Renders the expanded calendar section: an EPaperCalendar capped at 375 dp wide and centred in a
 * column, followed by a full-width divider whose colour follows the theme. It is an extension on
 * AnimatedVisibilityScope, so it can only be called inside an AnimatedVisibility block, as
 * EPaperCoverContent does. Date taps and analytics events are not handled here and go straight to
 * the caller's callbacks.
 */
package sg.com.selsadex.platform.android.epaper.ui

import paperboy.PaperBoyEvent
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import calendar.CalendarTextStyles
import java.util.Date
import sg.com.selsadex.platform.android.epaper.ui.component.EPaperCalendar
import sg.com.selsadex.platform.android.epaper.ui.component.EPaperCalendarColors
import sg.com.selsadex.platform.android.epaper.ui.theme.LocalEPaperColors
import kotlinx.collections.immutable.ImmutableList

// Calendar with a divider below it, shown while the calendar is expanded.
@Composable
internal fun AnimatedVisibilityScope.EPaperCoverAnimatedContent(
  ePaperCoverDates: ImmutableList<Date>,
  calendarSelectedDate: Date,
  calendarNumOfRows: Int,
  calendarTextStyles: CalendarTextStyles,
  calendarColors: EPaperCalendarColors,
  onDateSelected: (Date) -> Unit,
  onEvent: (PaperBoyEvent) -> Unit,
  ePaperCoverScreenColors: EPaperCoverScreenColors,
) {
  // The full-width divider makes the column as wide as its constraints allow, so centring matters
  // whenever the width cap leaves the calendar narrower than the column.
  Column(
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    // The list of cover dates is passed as dateRanges, and the selected date is passed in so the
    // calendar can show it.
    EPaperCalendar(
      dateRanges = ePaperCoverDates,
      selectedDate = calendarSelectedDate,
      modifier = Modifier.widthIn(max = 375.dp),
      numOfRows = calendarNumOfRows,
      textStyles = calendarTextStyles,
      colors = calendarColors,
      onDateSelected = onDateSelected,
      onEvent = onEvent,
    )
    // themedColor chooses between the screen's light and dark divider colours, and .value unwraps
    // the chosen result into the colour the divider takes.
    HorizontalDivider(
      modifier = Modifier.fillMaxWidth(),
      color =
        LocalEPaperColors.current.themedColor(
          ePaperCoverScreenColors.dividerColorLight,
          ePaperCoverScreenColors.dividerColorDark,
        ).value,
    )
  }
}
