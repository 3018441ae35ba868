/*
 * Handles a click on an edition. It first passes the calendar's selected date to the open
 * callback, then builds one PaperBoyEvent for that same date and hands it to onEvent. The caller
 * supplies the event type and referring view. The channel and content category are fixed, so every
 * click reported through this class carries the same values for them.
 */
package sg.com.selsadex.platform.android.epaper.ui

import paperboy.PaperBoyEvent
import analytics.AnalyticsEventContent
import android.content.Context
import java.util.Date
import java.util.TimeZone
import sg.com.selsadex.platform.android.commonutil.datetime.FormatPattern
import sg.com.selsadex.bigbrother.core.data.ContentCategory
import sg.com.selsadex.platform.android.epaper.events.ContentType
import sg.com.selsadex.platform.android.epaper.events.EventType
import app.util3.AppUtils

// Opens the selected edition and reports the click as an analytics event.
private class EPaperClickHandler(
  private val ePaperClicked: (Date) -> Unit,
  private val calendarSelectedDate: Date,
  private val onEvent: (PaperBoyEvent) -> Unit,
  private val context: Context,
) : (EventType, String?) -> Unit {
  override fun invoke(
    eventType: EventType,
    referringView: String?,
  ) {
    // This runs before the event is built, so the open callback has already fired even if building
    // the event throws.
    ePaperClicked(calendarSelectedDate)
    val pattern = FormatPattern.DayMonth
    // The event's dateTime comes from the selected date, not from the time of the click, and the
    // device's default time zone is passed to the formatter.
    onEvent(
      PaperBoyEvent(
        eventType,
        AnalyticsEventContent(
          sphPublicationId = "1",
          dateTime =
            AppUtils.formatDate(
              calendarSelectedDate,
              TimeZone.getDefault(),
            ),
          channel = ContentType.PDF_PORTAL.value,
          contentCategory = ContentCategory.FREE.value,
          publicationDate = AppUtils.contextString(context),
          referringView = referringView,
        ),
      ),
    )
  }
}
