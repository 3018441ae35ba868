/*
 * Provides two helpers: one checks whether two calendars fall on the same date, and one resolves a
 * single attribute to a resource id.
 */
package util

import android.content.Context
import android.content.res.TypedArray
import java.util.Calendar

/**
 * Ignores time of day; each field is read in its own calendar's time zone.
 */
fun isSameDay(cal1: Calendar, cal2: Calendar): Boolean =
    cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
        cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH) &&
        cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH)


fun getResourceIdFromAttr(context: Context, attr: Int): Int {
    val typedArray: TypedArray = context.obtainStyledAttributes(android.R.style.Animation_Activity, intArrayOf(attr))
    // Returns -1 when the attribute has no resource value.
    val resourceId = typedArray.getResourceId(0, -1)
    typedArray.recycle()
    return resourceId
}

abstract class AppUtils {
}
