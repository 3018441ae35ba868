/*
 * Holds the divider colour for light and dark themes as two immutable long values. Both are copied
 * from EPaperColors when the object is constructed. The class gives value-based equality, hashing
 * and a readable string form.
 */
package sg.com.selsadex.platform.android.epaper.ui;

import app.compose.ColorValues;
import sg.com.selsadex.platform.android.epaper.ui.theme.EPaperColors;

public final class EPaperCoverScreenColors {

    public final long dividerColorDark;

    public final long dividerColorLight;

    public EPaperCoverScreenColors() {
        this.dividerColorLight = EPaperColors.mutedLight;
        this.dividerColorDark = EPaperColors.mutedDark;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EPaperCoverScreenColors)) {
            return false;
        }
        EPaperCoverScreenColors epaperCoverScreenColors = (EPaperCoverScreenColors) other;
        // Fields are compared with ==, as raw longs; null or another class has already failed the
        // instanceof check.
        boolean sameDividerColorLight = this.dividerColorLight == epaperCoverScreenColors.dividerColorLight;
        if (!sameDividerColorLight) {
            return false;
        }
        boolean sameDividerColorDark = this.dividerColorDark == epaperCoverScreenColors.dividerColorDark;
        if (!sameDividerColorDark) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Adds the dark hash to 31 times the light hash, so equal objects hash alike; e.g. light
        // hashing to 1 and dark to 2 gives 2 + 31 = 33.
        return Long.hashCode(this.dividerColorDark) + Long.hashCode(this.dividerColorLight) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("EPaperCoverScreenColors(dividerColorLight=");
        sb.append(ColorValues.box(this.dividerColorLight)).append(", dividerColorDark=");
        return sb.append(ColorValues.box(this.dividerColorDark)).append(')').toString();
    }
}
