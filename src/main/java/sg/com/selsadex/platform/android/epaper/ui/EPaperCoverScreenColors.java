package sg.com.selsadex.platform.android.epaper.ui;

import androidx.compose.animation.B_2;
import androidx.compose.ui.graphics.x_2;
import sg.com.selsadex.platform.android.epaper.ui.theme.EPaperColors;

/**
 * Divider colors for the cover screen, one per light and dark theme. The no-argument constructor
 * fixes both from EPaperColors, so every instance is equal.
 */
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
        boolean sameDividerColorLight = x_2.c(this.dividerColorLight, epaperCoverScreenColors.dividerColorLight);
        if (!sameDividerColorLight) {
            return false;
        }
        boolean sameDividerColorDark = x_2.c(this.dividerColorDark, epaperCoverScreenColors.dividerColorDark);
        if (!sameDividerColorDark) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int unused = x_2.k;
        // The light hash is multiplied by 31 and the dark hash is added. For example, light=1 and
        // dark=2 give 1*31+2 = 33, since Long.hashCode of a small non-negative value is that
        // value.
        return Long.hashCode(this.dividerColorDark) + Long.hashCode(this.dividerColorLight) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("EPaperCoverScreenColors(dividerColorLight=");
        B_2.z(this.dividerColorLight, ", dividerColorDark=", sb);
        return sb.append((Object) x_2.i(this.dividerColorDark)).append(')').toString();
    }
}
