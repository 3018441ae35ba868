/*
 * Holds eight colour values for a tab row: text and underline colours for active and inactive
 * tabs, each in light and dark. The primary constructor takes all eight positionally, and the
 * no-argument one fills them from EPaperColors. Equality, hashing and toString work over every
 * field in constructor order.
 */
package sg.com.selsadex.platform.android.epaper.ui.component;

import app.compose.ColorValues;
import sg.com.selsadex.platform.android.epaper.ui.theme.EPaperColors;

public final class EPaperTabsColors {

    /**
     * Fields are declared alphabetically; the constructor, equals, hashCode and toString use the
     * role order instead.
     */
    public final long activeTabTextColorDark;

    public final long activeTabTextColorLight;

    public final long activeTabUnderlineColorDark;

    public final long activeTabUnderlineColorLight;

    public final long inactiveTabTextColorDark;

    public final long inactiveTabTextColorLight;

    public final long inactiveTabUnderlineColorDark;

    public final long inactiveTabUnderlineColorLight;

    /**
     * Argument order is active text, inactive text, active underline, inactive underline, each
     * light then dark; all are long, so mixing up two still compiles.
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
        // By default active and inactive tabs share the same text colours, so only the underline
        // tells them apart: accent colours for the active tab, and a single inactiveTabUnderline
        // value for both themes on inactive tabs.
        this(EPaperColors.tabTextLight, EPaperColors.tabTextDark, EPaperColors.tabTextLight, EPaperColors.tabTextDark, EPaperColors.accentLight, EPaperColors.accentDark, EPaperColors.inactiveTabUnderline, EPaperColors.inactiveTabUnderline);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EPaperTabsColors)) {
            return false;
        }
        EPaperTabsColors epaperTabsColors = (EPaperTabsColors) other;
        // Compares fields in constructor order and returns at the first mismatch; the class is
        // final, so the instanceof check keeps equality symmetric.
        boolean sameActiveTabTextColorLight = this.activeTabTextColorLight == epaperTabsColors.activeTabTextColorLight;
        if (!sameActiveTabTextColorLight) {
            return false;
        }
        boolean sameActiveTabTextColorDark = this.activeTabTextColorDark == epaperTabsColors.activeTabTextColorDark;
        if (!sameActiveTabTextColorDark) {
            return false;
        }
        boolean sameInactiveTabTextColorLight = this.inactiveTabTextColorLight == epaperTabsColors.inactiveTabTextColorLight;
        if (!sameInactiveTabTextColorLight) {
            return false;
        }
        boolean sameInactiveTabTextColorDark = this.inactiveTabTextColorDark == epaperTabsColors.inactiveTabTextColorDark;
        if (!sameInactiveTabTextColorDark) {
            return false;
        }
        boolean sameActiveTabUnderlineColorLight = this.activeTabUnderlineColorLight == epaperTabsColors.activeTabUnderlineColorLight;
        if (!sameActiveTabUnderlineColorLight) {
            return false;
        }
        boolean sameActiveTabUnderlineColorDark = this.activeTabUnderlineColorDark == epaperTabsColors.activeTabUnderlineColorDark;
        if (!sameActiveTabUnderlineColorDark) {
            return false;
        }
        boolean sameInactiveTabUnderlineColorLight = this.inactiveTabUnderlineColorLight == epaperTabsColors.inactiveTabUnderlineColorLight;
        if (!sameInactiveTabUnderlineColorLight) {
            return false;
        }
        // Last of the eight checks; a field added to the class must also be added here, to
        // hashCode and to toString, to keep them in agreement.
        boolean sameInactiveTabUnderlineColorDark = this.inactiveTabUnderlineColorDark == epaperTabsColors.inactiveTabUnderlineColorDark;
        if (!sameInactiveTabUnderlineColorDark) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds all eight field hashes as h = h*31 + next, activeTabTextColorLight first and
        // inactiveTabUnderlineColorDark last; since the defaults give both inactive underline
        // fields the same value u, the tail contributes h(u)*31 + h(u) = 32*h(u).
        return Long.hashCode(this.inactiveTabUnderlineColorDark) + ((((((Long.hashCode(this.activeTabTextColorLight) * 31 + Long.hashCode(this.activeTabTextColorDark)) * 31 + Long.hashCode(this.inactiveTabTextColorLight)) * 31 + Long.hashCode(this.inactiveTabTextColorDark)) * 31 + Long.hashCode(this.activeTabUnderlineColorLight)) * 31 + Long.hashCode(this.activeTabUnderlineColorDark)) * 31 + Long.hashCode(this.inactiveTabUnderlineColorLight)) * 31;
    }

    @Override
    public final String toString() {
        // Produces EPaperTabsColors(activeTabTextColorLight=..., ...) with every colour passed
        // through ColorValues.box.
        StringBuilder sb = new StringBuilder("EPaperTabsColors(activeTabTextColorLight=");
        sb.append(ColorValues.box(this.activeTabTextColorLight)).append(", activeTabTextColorDark=");
        sb.append(ColorValues.box(this.activeTabTextColorDark)).append(", inactiveTabTextColorLight=");
        sb.append(ColorValues.box(this.inactiveTabTextColorLight)).append(", inactiveTabTextColorDark=");
        sb.append(ColorValues.box(this.inactiveTabTextColorDark)).append(", activeTabUnderlineColorLight=");
        sb.append(ColorValues.box(this.activeTabUnderlineColorLight)).append(", activeTabUnderlineColorDark=");
        sb.append(ColorValues.box(this.activeTabUnderlineColorDark)).append(", inactiveTabUnderlineColorLight=");
        sb.append(ColorValues.box(this.inactiveTabUnderlineColorLight)).append(", inactiveTabUnderlineColorDark=");
        return sb.append(ColorValues.box(this.inactiveTabUnderlineColorDark)).append(')').toString();
    }
}
