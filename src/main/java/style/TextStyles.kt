package style

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import java.text.SimpleDateFormat

/** The e-paper tile view's text styles: a tile's day of the week and date, the offline screen's title and message. */
data class TextStyles(
    val textStyleEPaperDayOfWeek: TextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.SemiBold),
    val textStyleEPaperDate: TextStyle = TextStyle(fontSize = 12.sp),
    val textStyleEPaperRetryMessageSubHeader: TextStyle = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.SemiBold),
    val textStyleEPaperRetryMessage: TextStyle = TextStyle(fontSize = 14.sp),
)

/** The two formats of a tile's labels: the day of the week (primary) and the date (secondary). */
class DateFormats(dateOfWeekFormat: SimpleDateFormat, dateFormat: SimpleDateFormat) {
    val primaryDateFormat = dateOfWeekFormat
    val secondaryDateFormat = dateFormat
}
