package sg.com.selsadex.platform.android.epaper.ui.component;

import androidx.compose.animation.B_2;
import androidx.compose.ui.graphics.x_2;
import sg.com.selsadex.platform.android.epaper.ui.theme.EPaperColors;

/**
 * Calendar date colors. Only the selected-date background can be chosen by the caller; every other
 * color is fixed by the constructor.
 */
public final class DatesColors {

    public final long datesWithDataColorDark;

    public final long datesWithDataColorLight;

    public final long datesWithoutDataColorDark;

    public final long datesWithoutDataColorLight;

    public final long selectedDateBackgroundColorDark;

    public final long selectedDateBackgroundColorLight;

    public final long selectedDateTextDark;

    public final long selectedDateTextLight;

    // Bits 4 and 8 of defaultsMask replace the given background colors with the theme defaults.
    public DatesColors(long selectedDateBackgroundColorLight, long selectedDateBackgroundColorDark, int defaultsMask) {
        // Selected-date text is x_2.f in both themes. With mask 4, light uses primaryButtonLight
        // and the dark argument is kept; with mask 12, both arguments are ignored. Bits 1 and 2
        // have no effect here.
        long textColor = x_2.f;
        long backgroundLight = (defaultsMask & 4) != 0 ? EPaperColors.primaryButtonLight : selectedDateBackgroundColorLight;
        long backgroundDark = (defaultsMask & 8) != 0 ? EPaperColors.primaryButtonDark : selectedDateBackgroundColorDark;
        long withoutDataLight = EPaperColors.mutedLight;
        long withoutDataDark = EPaperColors.mutedDark;
        long withDataLight = EPaperColors.calendarTextLight;
        // Later fields copy fields assigned just above, so this assignment order must be kept. As
        // a result, datesWithDataColorDark ends up equal to the selected text color, x_2.f.
        this.selectedDateTextLight = textColor;
        this.selectedDateTextDark = this.selectedDateTextLight;
        this.selectedDateBackgroundColorLight = backgroundLight;
        this.selectedDateBackgroundColorDark = backgroundDark;
        this.datesWithoutDataColorLight = withoutDataLight;
        this.datesWithoutDataColorDark = withoutDataDark;
        this.datesWithDataColorLight = withDataLight;
        this.datesWithDataColorDark = this.selectedDateTextDark;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DatesColors)) {
            return false;
        }
        DatesColors datesColors = (DatesColors) other;
        boolean sameSelectedDateTextLight = x_2.c(this.selectedDateTextLight, datesColors.selectedDateTextLight);
        if (!sameSelectedDateTextLight) {
            return false;
        }
        boolean sameSelectedDateTextDark = x_2.c(this.selectedDateTextDark, datesColors.selectedDateTextDark);
        if (!sameSelectedDateTextDark) {
            return false;
        }
        boolean sameSelectedDateBackgroundColorLight = x_2.c(this.selectedDateBackgroundColorLight, datesColors.selectedDateBackgroundColorLight);
        if (!sameSelectedDateBackgroundColorLight) {
            return false;
        }
        boolean sameSelectedDateBackgroundColorDark = x_2.c(this.selectedDateBackgroundColorDark, datesColors.selectedDateBackgroundColorDark);
        if (!sameSelectedDateBackgroundColorDark) {
            return false;
        }
        boolean sameDatesWithoutDataColorLight = x_2.c(this.datesWithoutDataColorLight, datesColors.datesWithoutDataColorLight);
        if (!sameDatesWithoutDataColorLight) {
            return false;
        }
        boolean sameDatesWithoutDataColorDark = x_2.c(this.datesWithoutDataColorDark, datesColors.datesWithoutDataColorDark);
        if (!sameDatesWithoutDataColorDark) {
            return false;
        }
        boolean sameDatesWithDataColorLight = x_2.c(this.datesWithDataColorLight, datesColors.datesWithDataColorLight);
        if (!sameDatesWithDataColorLight) {
            return false;
        }
        boolean sameDatesWithDataColorDark = x_2.c(this.datesWithDataColorDark, datesColors.datesWithDataColorDark);
        if (!sameDatesWithDataColorDark) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int unused = x_2.k;
        // Starts from selectedDateTextLight times 31 and adds the hash of datesWithDataColorDark
        // last. This covers the same eight fields, in the same order, as equals.
        return Long.hashCode(this.datesWithDataColorDark) + B_2.e(B_2.e(B_2.e(B_2.e(B_2.e(B_2.e(Long.hashCode(this.selectedDateTextLight) * 31, 31, this.selectedDateTextDark), 31, this.selectedDateBackgroundColorLight), 31, this.selectedDateBackgroundColorDark), 31, this.datesWithoutDataColorLight), 31, this.datesWithoutDataColorDark), 31, this.datesWithDataColorLight);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("DatesColors(selectedDateTextLight=");
        B_2.z(this.selectedDateTextLight, ", selectedDateTextDark=", sb);
        B_2.z(this.selectedDateTextDark, ", selectedDateBackgroundColorLight=", sb);
        B_2.z(this.selectedDateBackgroundColorLight, ", selectedDateBackgroundColorDark=", sb);
        B_2.z(this.selectedDateBackgroundColorDark, ", datesWithoutDataColorLight=", sb);
        B_2.z(this.datesWithoutDataColorLight, ", datesWithoutDataColorDark=", sb);
        B_2.z(this.datesWithoutDataColorDark, ", datesWithDataColorLight=", sb);
        B_2.z(this.datesWithDataColorLight, ", datesWithDataColorDark=", sb);
        return sb.append((Object) x_2.i(this.datesWithDataColorDark)).append(')').toString();
    }
}
