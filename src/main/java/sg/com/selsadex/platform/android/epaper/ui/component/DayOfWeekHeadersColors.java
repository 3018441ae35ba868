/*
 * Holds the day-of-week header colour for light and dark themes, fixed at construction to
 * EPaperColors.calendarTextLight and white, with value-based equals, hashCode and toString.
 */
package sg.com.selsadex.platform.android.epaper.ui.component;

import app.compose.ColorValues;
import sg.com.selsadex.platform.android.epaper.ui.theme.EPaperColors;

public final class DayOfWeekHeadersColors {

    public final long dayOfWeekHeaderColorDark;

    public final long dayOfWeekHeaderColorLight;

    /**
     * Takes no arguments; both values are read from EPaperColors and ColorValues at construction
     * time.
     */
    public DayOfWeekHeadersColors() {
        this.dayOfWeekHeaderColorLight = EPaperColors.calendarTextLight;
        this.dayOfWeekHeaderColorDark = ColorValues.WHITE;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DayOfWeekHeadersColors)) {
            return false;
        }
        DayOfWeekHeadersColors dayOfWeekHeadersColors = (DayOfWeekHeadersColors) other;
        // Null or a different class fails the instanceof test above, so only the two longs are
        // compared here.
        boolean sameDayOfWeekHeaderColorLight = this.dayOfWeekHeaderColorLight == dayOfWeekHeadersColors.dayOfWeekHeaderColorLight;
        if (!sameDayOfWeekHeaderColorLight) {
            return false;
        }
        boolean sameDayOfWeekHeaderColorDark = this.dayOfWeekHeaderColorDark == dayOfWeekHeadersColors.dayOfWeekHeaderColorDark;
        if (!sameDayOfWeekHeaderColorDark) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Dark hash plus 31 times light hash; e.g. hashes 3 (light) and 1 (dark) give 1 + 93 = 94.
        return Long.hashCode(this.dayOfWeekHeaderColorDark) + Long.hashCode(this.dayOfWeekHeaderColorLight) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("DayOfWeekHeadersColors(dayOfWeekHeaderColorLight=");
        sb.append(ColorValues.box(this.dayOfWeekHeaderColorLight)).append(", dayOfWeekHeaderColorDark=");
        return sb.append(ColorValues.box(this.dayOfWeekHeaderColorDark)).append(')').toString();
    }
}
