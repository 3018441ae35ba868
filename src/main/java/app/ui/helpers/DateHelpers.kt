/*
 * Returns a copy of this date moved by amount units of one Calendar field.
 */
package app.ui.helpers

import java.util.Calendar
import java.util.Date

fun Date.addToDate(calendarField: Int, amount: Int): Date {
    val calendar = Calendar.getInstance()
    calendar.time = this
    calendar.add(calendarField, amount)
    return calendar.time
}
