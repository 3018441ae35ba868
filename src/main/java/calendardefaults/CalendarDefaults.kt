package calendardefaults

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import calendar.CalendarTextStyles

/** The calendar's default text styles: weekday headers and days. */
@Composable
fun rememberCalendarTextStyles() = remember { CalendarTextStyles(TextStyle(fontSize = 12.sp), TextStyle(fontSize = 14.sp)) }
