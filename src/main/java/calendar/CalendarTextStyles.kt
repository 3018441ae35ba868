/*
 * Holds a calendar's weekday-header text style and its dates text style.
 */
package calendar

import androidx.compose.ui.text.TextStyle

class CalendarTextStyles(
    val dayOfWeekHeaderTextStyle: TextStyle,
    val datesTextStyle: TextStyle
)
