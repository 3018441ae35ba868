package coverstyle

import java.text.SimpleDateFormat

typealias EPaperCoverTextStyles = styles.EPaperCoverTextStyles

/** The cover's date formats: the large label (day of the week) and the small one (the date). */
class EPaperCoverDateFormats(val largeDateFormat: SimpleDateFormat, val smallDateFormat: SimpleDateFormat) {
    val dayOfWeek get() = largeDateFormat
    val date get() = smallDateFormat
}
