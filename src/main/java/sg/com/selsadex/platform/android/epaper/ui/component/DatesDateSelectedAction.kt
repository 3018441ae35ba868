/*
 * Turns a picked Calendar day into two effects in fixed order: the caller's onDateSelected runs
 * first, then a CALENDAR_DATE_SELECTED analytics event is sent through onEvent.
 */
package sg.com.selsadex.platform.android.epaper.ui.component

import analytics.EventContent
import paperboy.PaperBoyEvent
import kotlin.Function1
import android.content.Context
import app.util3.AppUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.jvm.internal.Lambda
import sg.com.selsadex.platform.android.commonutil.datetime.FormatPattern
import sg.com.selsadex.bigbrother.core.data.ContentCategory
import sg.com.selsadex.platform.android.epaper.events.ContentType
import sg.com.selsadex.platform.android.epaper.events.EventType

internal class DatesDateSelectedAction(
    private val onDateSelected: Function1<Calendar, Unit>,
    private val onEvent: Function1<PaperBoyEvent, Unit>,
    private val context: Context
) : Lambda<Unit>(1), Function1<Calendar, Unit> {
    override fun invoke(calendar: Calendar) {
        onDateSelected.invoke(calendar)
        // A new SimpleDateFormat is built on each call with the YearMonthDay pattern and the
        // device's default locale, so no formatter instance is shared between calls.
        val formattedDate = SimpleDateFormat(FormatPattern.YearMonthDay.pattern, Locale.getDefault()).format(calendar.time)
        // The event always reports a count of one, the PDF_PORTAL content type and the FREE
        // category, whatever day was chosen.
        onEvent.invoke(
            PaperBoyEvent(
                EventType.CALENDAR_DATE_SELECTED,
                EventContent(
                    sdCount = "1",
                    publicationDate = formattedDate,
                    contentType = ContentType.PDF_PORTAL.value,
                    contentCategory = ContentCategory.FREE.value,
                    timestamp = AppUtils.getOrientationName(context)
                )
            )
        )
    }
}
