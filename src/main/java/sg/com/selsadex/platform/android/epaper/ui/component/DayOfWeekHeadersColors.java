package sg.com.selsadex.platform.android.epaper.ui.component;

import androidx.compose.animation.B_2;
import androidx.compose.ui.graphics.x_2;
import sg.com.selsadex.platform.android.epaper.ui.theme.EPaperColors;

/**
 * Colors for the weekday header row, one per theme. The no-argument constructor fixes both, so all
 * instances are equal.
 */
public final class DayOfWeekHeadersColors {

    public final long dayOfWeekHeaderColorDark;

    public final long dayOfWeekHeaderColorLight;

    public DayOfWeekHeadersColors() {
        this.dayOfWeekHeaderColorLight = EPaperColors.calendarTextLight;
        // Light uses the calendar text color, the same one DatesColors uses for light dates with
        // data. Dark is x_2.f, matching datesWithDataColorDark.
        this.dayOfWeekHeaderColorDark = x_2.f;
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
        boolean sameDayOfWeekHeaderColorLight = x_2.c(this.dayOfWeekHeaderColorLight, dayOfWeekHeadersColors.dayOfWeekHeaderColorLight);
        if (!sameDayOfWeekHeaderColorLight) {
            return false;
        }
        boolean sameDayOfWeekHeaderColorDark = x_2.c(this.dayOfWeekHeaderColorDark, dayOfWeekHeadersColors.dayOfWeekHeaderColorDark);
        if (!sameDayOfWeekHeaderColorDark) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int unused = x_2.k;
        // Light hash times 31 plus dark hash. For example, light=3 and dark=4 give 3*31+4 = 97.
        return Long.hashCode(this.dayOfWeekHeaderColorDark) + Long.hashCode(this.dayOfWeekHeaderColorLight) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("DayOfWeekHeadersColors(dayOfWeekHeaderColorLight=");
        B_2.z(this.dayOfWeekHeaderColorLight, ", dayOfWeekHeaderColorDark=", sb);
        return sb.append((Object) x_2.i(this.dayOfWeekHeaderColorDark)).append(')').toString();
    }
}
