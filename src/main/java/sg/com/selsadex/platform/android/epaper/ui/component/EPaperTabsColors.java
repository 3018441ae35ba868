package sg.com.selsadex.platform.android.epaper.ui.component;

import androidx.compose.animation.B_2;
import androidx.compose.ui.graphics.x_2;
import sg.com.selsadex.platform.android.epaper.ui.theme.EPaperColors;

/**
 * Tab colors split into text and underline, for active and inactive tabs, each with a light and a
 * dark value.
 */
public final class EPaperTabsColors {

    public final long activeTabTextColorDark;

    public final long activeTabTextColorLight;

    public final long activeTabUnderlineColorDark;

    public final long activeTabUnderlineColorLight;

    public final long inactiveTabTextColorDark;

    public final long inactiveTabTextColorLight;

    public final long inactiveTabUnderlineColorDark;

    public final long inactiveTabUnderlineColorLight;

    /**
     * Eight longs in light/dark pairs: active text, inactive text, active underline, inactive
     * underline. Because all share one type, a swapped argument is not caught by the compiler.
     */
    public EPaperTabsColors(long activeTabTextColorLight, long activeTabTextColorDark, long inactiveTabTextColorLight, long inactiveTabTextColorDark, long activeTabUnderlineColorLight, long activeTabUnderlineColorDark, long inactiveTabUnderlineColorLight, long inactiveTabUnderlineColorDark) {
        this.activeTabTextColorLight = activeTabTextColorLight;
        this.activeTabTextColorDark = activeTabTextColorDark;
        this.inactiveTabTextColorLight = inactiveTabTextColorLight;
        this.inactiveTabTextColorDark = inactiveTabTextColorDark;
        this.activeTabUnderlineColorLight = activeTabUnderlineColorLight;
        this.activeTabUnderlineColorDark = activeTabUnderlineColorDark;
        this.inactiveTabUnderlineColorLight = inactiveTabUnderlineColorLight;
        this.inactiveTabUnderlineColorDark = inactiveTabUnderlineColorDark;
    }

    public EPaperTabsColors() {
        // In the defaults, active and inactive tabs share the same text colors, so only the
        // underline tells them apart. The inactive underline is the same color in both themes.
        this(EPaperColors.tabTextLight, EPaperColors.tabTextDark, EPaperColors.tabTextLight, EPaperColors.tabTextDark, EPaperColors.accentLight, EPaperColors.accentDark, EPaperColors.inactiveTabUnderline, EPaperColors.inactiveTabUnderline);
    }

    /**
     * Compares the eight colors in constructor order and stops at the first that x_2.c reports as
     * different.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EPaperTabsColors)) {
            return false;
        }
        EPaperTabsColors epaperTabsColors = (EPaperTabsColors) other;
        boolean sameActiveTabTextColorLight = x_2.c(this.activeTabTextColorLight, epaperTabsColors.activeTabTextColorLight);
        if (!sameActiveTabTextColorLight) {
            return false;
        }
        boolean sameActiveTabTextColorDark = x_2.c(this.activeTabTextColorDark, epaperTabsColors.activeTabTextColorDark);
        if (!sameActiveTabTextColorDark) {
            return false;
        }
        boolean sameInactiveTabTextColorLight = x_2.c(this.inactiveTabTextColorLight, epaperTabsColors.inactiveTabTextColorLight);
        if (!sameInactiveTabTextColorLight) {
            return false;
        }
        boolean sameInactiveTabTextColorDark = x_2.c(this.inactiveTabTextColorDark, epaperTabsColors.inactiveTabTextColorDark);
        if (!sameInactiveTabTextColorDark) {
            return false;
        }
        boolean sameActiveTabUnderlineColorLight = x_2.c(this.activeTabUnderlineColorLight, epaperTabsColors.activeTabUnderlineColorLight);
        if (!sameActiveTabUnderlineColorLight) {
            return false;
        }
        boolean sameActiveTabUnderlineColorDark = x_2.c(this.activeTabUnderlineColorDark, epaperTabsColors.activeTabUnderlineColorDark);
        if (!sameActiveTabUnderlineColorDark) {
            return false;
        }
        boolean sameInactiveTabUnderlineColorLight = x_2.c(this.inactiveTabUnderlineColorLight, epaperTabsColors.inactiveTabUnderlineColorLight);
        if (!sameInactiveTabUnderlineColorLight) {
            return false;
        }
        boolean sameInactiveTabUnderlineColorDark = x_2.c(this.inactiveTabUnderlineColorDark, epaperTabsColors.inactiveTabUnderlineColorDark);
        if (!sameInactiveTabUnderlineColorDark) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int unused = x_2.k;
        // Starts from activeTabTextColorLight times 31 and adds the hash of
        // inactiveTabUnderlineColorDark last. This covers exactly the fields compared in equals.
        return Long.hashCode(this.inactiveTabUnderlineColorDark) + B_2.e(B_2.e(B_2.e(B_2.e(B_2.e(B_2.e(Long.hashCode(this.activeTabTextColorLight) * 31, 31, this.activeTabTextColorDark), 31, this.inactiveTabTextColorLight), 31, this.inactiveTabTextColorDark), 31, this.activeTabUnderlineColorLight), 31, this.activeTabUnderlineColorDark), 31, this.inactiveTabUnderlineColorLight);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("EPaperTabsColors(activeTabTextColorLight=");
        B_2.z(this.activeTabTextColorLight, ", activeTabTextColorDark=", sb);
        B_2.z(this.activeTabTextColorDark, ", inactiveTabTextColorLight=", sb);
        B_2.z(this.inactiveTabTextColorLight, ", inactiveTabTextColorDark=", sb);
        B_2.z(this.inactiveTabTextColorDark, ", activeTabUnderlineColorLight=", sb);
        B_2.z(this.activeTabUnderlineColorLight, ", activeTabUnderlineColorDark=", sb);
        B_2.z(this.activeTabUnderlineColorDark, ", inactiveTabUnderlineColorLight=", sb);
        B_2.z(this.inactiveTabUnderlineColorLight, ", inactiveTabUnderlineColorDark=", sb);
        return sb.append((Object) x_2.i(this.inactiveTabUnderlineColorDark)).append(')').toString();
    }
}
