/*
 * Holds the calendar's colour settings with value-style equality. The constructor takes
 * datesColors, the body builds dayOfWeekHeadersColors, and equals, hashCode and toString all cover
 * both.
 */
package sg.com.selsadex.platform.android.epaper.ui.component

class EPaperCalendarColors (
    val datesColors: DatesColors = DatesColors(0L, 0L, 12),
) {
    /**
     * This is not a constructor parameter, so callers cannot supply it. Each instance creates its
     * own, yet it still takes part in equals and hashCode.
     */
    val dayOfWeekHeadersColors: DayOfWeekHeadersColors = DayOfWeekHeadersColors()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EPaperCalendarColors) return false

        if (datesColors != other.datesColors) return false
        if (dayOfWeekHeadersColors != other.dayOfWeekHeadersColors) return false

        return true
    }

    override fun hashCode(): Int {
        var result = datesColors.hashCode()
        result = 31 * result + dayOfWeekHeadersColors.hashCode()
        return result
    }

    override fun toString(): String {
        return "EPaperCalendarColors(datesColors=$datesColors, dayOfWeekHeadersColors=$dayOfWeekHeadersColors)"
    }
}
