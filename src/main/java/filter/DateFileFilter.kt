package filter

import java.io.File
import java.io.FileFilter
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Accepts the files and folders whose name starts with a yyyy-MM-dd date more than [days] days
 * before now; any other name is refused.
 */
class DateFileFilter(private val days: Int) : FileFilter {
    override fun accept(file: File): Boolean {
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { isLenient = false }
        val date = try {
            format.parse(file.name)
        } catch (e: ParseException) {
            null
        } ?: return false
        val cutoff = Calendar.getInstance().apply { add(Calendar.DATE, -days) }.time
        return date.before(cutoff)
    }
}
