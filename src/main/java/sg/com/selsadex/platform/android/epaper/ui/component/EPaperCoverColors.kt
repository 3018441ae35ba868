/*
 * Holds the e-paper cover's colours: a button colour set and light/dark pairs for the day-of-week,
 * date and custom title texts. Light variants default to black and dark variants to white. equals,
 * hashCode and toString are written by hand over all seven properties in declaration order, so
 * adding a property means updating all three together.
 */
package sg.com.selsadex.platform.android.epaper.ui.component

import androidx.compose.ui.graphics.Color

class EPaperCoverColors(
    val ePaperCoverButtonColor: EPaperCoverButtonColors = EPaperCoverButtonColors(0L, 0L, 3),
    val ePaperTitleDayOfWeekTextColorLight: Color = Color.Black,
    val ePaperTitleDayOfWeekTextColorDark: Color = Color.White,
    val ePaperTitleDateTextColorLight: Color = Color.Black,
    val ePaperTitleDateTextColorDark: Color = Color.White,
    val ePaperTitleCustomTextColorLight: Color = Color.Black,
    val ePaperTitleCustomTextColorDark: Color = Color.White,
) {
    /**
     * Compares property by property and returns false at the first mismatch. Two instances are
     * equal only when all seven properties match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EPaperCoverColors) return false

        if (ePaperCoverButtonColor != other.ePaperCoverButtonColor) return false
        if (ePaperTitleDayOfWeekTextColorLight != other.ePaperTitleDayOfWeekTextColorLight) return false
        if (ePaperTitleDayOfWeekTextColorDark != other.ePaperTitleDayOfWeekTextColorDark) return false
        if (ePaperTitleDateTextColorLight != other.ePaperTitleDateTextColorLight) return false
        if (ePaperTitleDateTextColorDark != other.ePaperTitleDateTextColorDark) return false
        if (ePaperTitleCustomTextColorLight != other.ePaperTitleCustomTextColorLight) return false
        if (ePaperTitleCustomTextColorDark != other.ePaperTitleCustomTextColorDark) return false
        return true
    }

    /**
     * Folds the seven hashes in the same order equals checks them, so equal instances always hash
     * alike. For two fields a and b the result is 31 * a.hashCode() + b.hashCode(); each further
     * field multiplies the running value by 31 and adds its own hash.
     */
    override fun hashCode(): Int {
        var result = ePaperCoverButtonColor.hashCode()
        result = 31 * result + ePaperTitleDayOfWeekTextColorLight.hashCode()
        result = 31 * result + ePaperTitleDayOfWeekTextColorDark.hashCode()
        result = 31 * result + ePaperTitleDateTextColorLight.hashCode()
        result = 31 * result + ePaperTitleDateTextColorDark.hashCode()
        result = 31 * result + ePaperTitleCustomTextColorLight.hashCode()
        result = 31 * result + ePaperTitleCustomTextColorDark.hashCode()
        return result
    }

    /**
     * Lists every property by name, in declaration order, so logged instances can be told apart
     * field by field.
     */
    override fun toString(): String {
        return "EPaperCoverColors(ePaperCoverButtonColor=$ePaperCoverButtonColor" +
            ", ePaperTitleDayOfWeekTextColorLight=$ePaperTitleDayOfWeekTextColorLight" +
            ", ePaperTitleDayOfWeekTextColorDark=$ePaperTitleDayOfWeekTextColorDark" +
            ", ePaperTitleDateTextColorLight=$ePaperTitleDateTextColorLight" +
            ", ePaperTitleDateTextColorDark=$ePaperTitleDateTextColorDark" +
            ", ePaperTitleCustomTextColorLight=$ePaperTitleCustomTextColorLight" +
            ", ePaperTitleCustomTextColorDark=$ePaperTitleCustomTextColorDark)"
    }
}
