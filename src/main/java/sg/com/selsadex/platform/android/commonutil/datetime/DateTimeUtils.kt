package sg.com.selsadex.platform.android.commonutil.datetime

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.time.Duration

/**
 * Formats this time since the epoch with [pattern] in the device's time zone.
 */
fun Duration.formatMillisWithPattern(pattern: FormatPattern): String =
    Date(inWholeMilliseconds).formatDate(pattern, TimeZone.getDefault())

/**
 * Formats this date with [pattern] in [timeZone].
 */
fun Date.formatDate(pattern: FormatPattern, timeZone: TimeZone): String =
    SimpleDateFormat(pattern.pattern, Locale.getDefault()).apply { this.timeZone = timeZone }.format(this)

/**
 * This date, written in [oldFormat], rewritten in [newFormat]; empty when it does not match
 * [oldFormat].
 */
fun String.convertDateFormat(oldFormat: FormatPattern, newFormat: FormatPattern): String =
    parseDate(this, oldFormat)?.let { SimpleDateFormat(newFormat.pattern, Locale.getDefault()).format(it) }.orEmpty()

/**
 * The date that [text] gives in [pattern], or null when it does not match it.
 */
fun parseDate(text: String, pattern: FormatPattern): Date? =
    try {
        SimpleDateFormat(pattern.pattern, Locale.getDefault()).apply { isLenient = false }.parse(text)
    } catch (e: ParseException) {
        null
    }
