/*
 * Holds eight colour values for a date grid (selected date text and background, dates with and
 * without data), each as a light and dark pair. The constructor takes only the two selected-date
 * backgrounds plus a mask, and derives every other field from ColorValues and EPaperColors. As a
 * result, those six cannot be customised. Equality, hashing and toString cover all eight fields.
 */
package sg.com.selsadex.platform.android.epaper.ui.component;

import app.compose.ColorValues;
import sg.com.selsadex.platform.android.epaper.ui.theme.EPaperColors;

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
        // White is shared by both selected-date text fields and by datesWithDataColorDark, which
        // is copied from selectedDateTextDark below.
        long textColor = ColorValues.WHITE;
        // Mask examples: 0 keeps both arguments, 4 replaces only the light background, 8 only the
        // dark one, 12 both; bits other than 4 and 8, such as 1 or 2, have no effect here.
        long backgroundLight = (defaultsMask & 4) != 0 ? EPaperColors.primaryButtonLight : selectedDateBackgroundColorLight;
        long backgroundDark = (defaultsMask & 8) != 0 ? EPaperColors.primaryButtonDark : selectedDateBackgroundColorDark;
        long withoutDataLight = EPaperColors.mutedLight;
        long withoutDataDark = EPaperColors.mutedDark;
        long withDataLight = EPaperColors.calendarTextLight;
        this.selectedDateTextLight = textColor;
        // Copies the light text value, so both text fields hold the same white.
        this.selectedDateTextDark = this.selectedDateTextLight;
        this.selectedDateBackgroundColorLight = backgroundLight;
        this.selectedDateBackgroundColorDark = backgroundDark;
        this.datesWithoutDataColorLight = withoutDataLight;
        this.datesWithoutDataColorDark = withoutDataDark;
        this.datesWithDataColorLight = withDataLight;
        // Relies on selectedDateTextDark being assigned above, so the dark with-data colour ends
        // up white too.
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
        // Compares the eight fields in assignment order and stops at the first difference; two
        // instances built with the same backgrounds and equivalent masks are equal.
        boolean sameSelectedDateTextLight = this.selectedDateTextLight == datesColors.selectedDateTextLight;
        if (!sameSelectedDateTextLight) {
            return false;
        }
        boolean sameSelectedDateTextDark = this.selectedDateTextDark == datesColors.selectedDateTextDark;
        if (!sameSelectedDateTextDark) {
            return false;
        }
        boolean sameSelectedDateBackgroundColorLight = this.selectedDateBackgroundColorLight == datesColors.selectedDateBackgroundColorLight;
        if (!sameSelectedDateBackgroundColorLight) {
            return false;
        }
        boolean sameSelectedDateBackgroundColorDark = this.selectedDateBackgroundColorDark == datesColors.selectedDateBackgroundColorDark;
        if (!sameSelectedDateBackgroundColorDark) {
            return false;
        }
        boolean sameDatesWithoutDataColorLight = this.datesWithoutDataColorLight == datesColors.datesWithoutDataColorLight;
        if (!sameDatesWithoutDataColorLight) {
            return false;
        }
        boolean sameDatesWithoutDataColorDark = this.datesWithoutDataColorDark == datesColors.datesWithoutDataColorDark;
        if (!sameDatesWithoutDataColorDark) {
            return false;
        }
        boolean sameDatesWithDataColorLight = this.datesWithDataColorLight == datesColors.datesWithDataColorLight;
        if (!sameDatesWithDataColorLight) {
            return false;
        }
        boolean sameDatesWithDataColorDark = this.datesWithDataColorDark == datesColors.datesWithDataColorDark;
        if (!sameDatesWithDataColorDark) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the eight hashes with multiplier 31, selectedDateTextLight first and
        // datesWithDataColorDark added last; int overflow wraps silently.
        return Long.hashCode(this.datesWithDataColorDark) + ((((((Long.hashCode(this.selectedDateTextLight) * 31 + Long.hashCode(this.selectedDateTextDark)) * 31 + Long.hashCode(this.selectedDateBackgroundColorLight)) * 31 + Long.hashCode(this.selectedDateBackgroundColorDark)) * 31 + Long.hashCode(this.datesWithoutDataColorLight)) * 31 + Long.hashCode(this.datesWithoutDataColorDark)) * 31 + Long.hashCode(this.datesWithDataColorLight)) * 31;
    }

    @Override
    public final String toString() {
        // Field order in the output matches equals and hashCode, with each colour boxed by
        // ColorValues.box.
        StringBuilder sb = new StringBuilder("DatesColors(selectedDateTextLight=");
        sb.append(ColorValues.box(this.selectedDateTextLight)).append(", selectedDateTextDark=");
        sb.append(ColorValues.box(this.selectedDateTextDark)).append(", selectedDateBackgroundColorLight=");
        sb.append(ColorValues.box(this.selectedDateBackgroundColorLight)).append(", selectedDateBackgroundColorDark=");
        sb.append(ColorValues.box(this.selectedDateBackgroundColorDark)).append(", datesWithoutDataColorLight=");
        sb.append(ColorValues.box(this.datesWithoutDataColorLight)).append(", datesWithoutDataColorDark=");
        sb.append(ColorValues.box(this.datesWithoutDataColorDark)).append(", datesWithDataColorLight=");
        sb.append(ColorValues.box(this.datesWithDataColorLight)).append(", datesWithDataColorDark=");
        return sb.append(ColorValues.box(this.datesWithDataColorDark)).append(')').toString();
    }
}
