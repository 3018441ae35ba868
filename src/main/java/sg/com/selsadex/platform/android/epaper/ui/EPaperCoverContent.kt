/*
 * Lays out the cover screen: a full-size themed column with the calendar section above the cover
 * for the selected date, where the calendar section appears and disappears with showCalendar. The
 * selected date drives both halves. The calendar is given it, the cover's large and small date
 * texts are formatted from it, and it is the key used to look up the cover image. One click
 * handler is given to both the cover and its button, so both clicks report through the same path.
 */
package sg.com.selsadex.platform.android.epaper.ui

import paperboy.PaperBoyEvent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import calendar.CalendarTextStyles
import epaper.data.EPaperCoverButtonData
import epaper.data.EPaperCoverButtonState
import epaper.data.EPaperCoverData
import coverstyle.EPaperCoverDateFormats
import coverstyle.EPaperCoverTextStyles
import java.util.Date
import sg.com.selsadex.platform.android.epaper.events.EventType
import sg.com.selsadex.platform.android.epaper.ui.component.EPaperCalendarColors
import sg.com.selsadex.platform.android.epaper.ui.component.EPaperCover
import sg.com.selsadex.platform.android.epaper.ui.component.EPaperCoverColors
import sg.com.selsadex.platform.android.epaper.ui.theme.LocalEPaperColors
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

// Screen body: the collapsible calendar above the cover of the selected date.
@Composable
internal fun EPaperCoverContent(
  modifier: Modifier,
  showCalendar: Boolean,
  ePaperCoverDateFormats: EPaperCoverDateFormats,
  calendarSelectedDate: Date,
  ePaperCoverCustomText: String,
  ePaperCoverMap: ImmutableMap<Date, String>,
  coverColors: EPaperCoverColors,
  ePaperCoverButtonData: EPaperCoverButtonData,
  ePaperCoverTextStyles: EPaperCoverTextStyles,
  ePaperClickHandling: (EventType, String?) -> Unit,
  onDateComponentClicked: () -> Unit,
  buttonState: EPaperCoverButtonState,
  ePaperCoverDates: ImmutableList<Date>,
  calendarNumOfRows: Int,
  calendarTextStyles: CalendarTextStyles,
  calendarColors: EPaperCalendarColors,
  onDateSelected: (Date) -> Unit,
  onEvent: (PaperBoyEvent) -> Unit,
  ePaperCoverScreenColors: EPaperCoverScreenColors,
) {
  // The background comes after fillMaxSize, so it is drawn over the whole area the column fills.
  Column(
    modifier =
      modifier
        .fillMaxSize()
        .background(color = LocalEPaperColors.current.backgroundColor, shape = RectangleShape),
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    // AnimatedVisibility keeps the calendar in the layout only while it is visible or animating,
    // so toggling showCalendar moves the cover instead of drawing the calendar over it.
    AnimatedVisibility(visible = showCalendar) {
      EPaperCoverAnimatedContent(
        ePaperCoverDates = ePaperCoverDates,
        calendarSelectedDate = calendarSelectedDate,
        calendarNumOfRows = calendarNumOfRows,
        calendarTextStyles = calendarTextStyles,
        calendarColors = calendarColors,
        onDateSelected = onDateSelected,
        onEvent = onEvent,
        ePaperCoverScreenColors = ePaperCoverScreenColors,
      )
    }

    // Both date strings are formatted from the same selected date with two different formats. The
    // data object is rebuilt on every recomposition of this composable.
    val ePaperCoverData =
      EPaperCoverData(
        dateLarge = ePaperCoverDateFormats.largeDateFormat.format(calendarSelectedDate),
        dateSmall = ePaperCoverDateFormats.smallDateFormat.format(calendarSelectedDate),
        customText = ePaperCoverCustomText,
      )

    // The map lookup uses Date equality, which compares exact milliseconds, so a selected date
    // whose time of day differs from the key finds no entry. A missing date gives an empty image
    // URL rather than null.
    EPaperCover(
      imageUrl = ePaperCoverMap.getOrDefault(calendarSelectedDate, ""),
      ePaperCoverData = ePaperCoverData,
      colors = coverColors,
      buttonData = ePaperCoverButtonData,
      textStyles = ePaperCoverTextStyles,
      onClick = ePaperClickHandling,
      onButtonClick = ePaperClickHandling,
      onDateComponentClicked = onDateComponentClicked,
      state = buttonState,
    )
  }
}
