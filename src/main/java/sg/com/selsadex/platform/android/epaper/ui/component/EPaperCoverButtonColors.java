/*
 * Holds eight colour values for a cover button: button, text, icon and continue-reading button,
 * each in light and dark. Only the two button colours can be passed in, and a mask can swap either
 * for the EPaperColors primary button default. The text and icon fields are all white, and the
 * continue-reading pair comes from EPaperColors. Equality, hashing and toString cover every field.
 */
package sg.com.selsadex.platform.android.epaper.ui.component;

import app.compose.ColorValues;
import sg.com.selsadex.platform.android.epaper.ui.theme.EPaperColors;

public final class EPaperCoverButtonColors {

    public final long continueReadingCoverButtonDark;

    public final long continueReadingCoverButtonLight;

    public final long coverButtonDark;

    public final long coverButtonIconDark;

    public final long coverButtonIconLight;

    public final long coverButtonLight;

    public final long coverButtonTextDark;

    public final long coverButtonTextLight;

    // Bits 1 and 2 of defaultsMask replace the given button colors with the theme defaults.
    public EPaperCoverButtonColors(long coverButtonLight, long coverButtonDark, int defaultsMask) {
        // Mask examples: 0 keeps both arguments, 1 uses the default light colour, 2 the default
        // dark, 3 both; bits 4 and 8, used by DatesColors, are ignored here, so 12 keeps both
        // arguments.
        long buttonLight = (defaultsMask & 1) != 0 ? EPaperColors.primaryButtonLight : coverButtonLight;
        long buttonDark = (defaultsMask & 2) != 0 ? EPaperColors.primaryButtonDark : coverButtonDark;
        long contentColor = ColorValues.WHITE;
        long continueReadingLight = EPaperColors.continueReadingLight;
        long continueReadingDark = EPaperColors.continueReadingDark;
        this.coverButtonLight = buttonLight;
        this.coverButtonDark = buttonDark;
        this.coverButtonTextLight = contentColor;
        // Text and icon fields are chained from one another, so all four end up white; changing
        // contentColor changes them together.
        this.coverButtonTextDark = this.coverButtonTextLight;
        this.coverButtonIconLight = this.coverButtonTextDark;
        this.coverButtonIconDark = this.coverButtonIconLight;
        this.continueReadingCoverButtonLight = continueReadingLight;
        this.continueReadingCoverButtonDark = continueReadingDark;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EPaperCoverButtonColors)) {
            return false;
        }
        EPaperCoverButtonColors epaperCoverButtonColors = (EPaperCoverButtonColors) other;
        // Stops at the first differing field, in assignment order; because the four text and icon
        // fields are always white, only the button and continue-reading pairs can differ between
        // instances.
        boolean sameCoverButtonLight = this.coverButtonLight == epaperCoverButtonColors.coverButtonLight;
        if (!sameCoverButtonLight) {
            return false;
        }
        boolean sameCoverButtonDark = this.coverButtonDark == epaperCoverButtonColors.coverButtonDark;
        if (!sameCoverButtonDark) {
            return false;
        }
        boolean sameCoverButtonTextLight = this.coverButtonTextLight == epaperCoverButtonColors.coverButtonTextLight;
        if (!sameCoverButtonTextLight) {
            return false;
        }
        boolean sameCoverButtonTextDark = this.coverButtonTextDark == epaperCoverButtonColors.coverButtonTextDark;
        if (!sameCoverButtonTextDark) {
            return false;
        }
        boolean sameCoverButtonIconLight = this.coverButtonIconLight == epaperCoverButtonColors.coverButtonIconLight;
        if (!sameCoverButtonIconLight) {
            return false;
        }
        boolean sameCoverButtonIconDark = this.coverButtonIconDark == epaperCoverButtonColors.coverButtonIconDark;
        if (!sameCoverButtonIconDark) {
            return false;
        }
        boolean sameContinueReadingCoverButtonLight = this.continueReadingCoverButtonLight == epaperCoverButtonColors.continueReadingCoverButtonLight;
        if (!sameContinueReadingCoverButtonLight) {
            return false;
        }
        boolean sameContinueReadingCoverButtonDark = this.continueReadingCoverButtonDark == epaperCoverButtonColors.continueReadingCoverButtonDark;
        if (!sameContinueReadingCoverButtonDark) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // 31-multiplier fold starting from coverButtonLight, with continueReadingCoverButtonDark
        // added last unmultiplied; with light 1 and dark 2 as the only nonzero continue-reading
        // hashes, the result is 1*31 + 2 = 33.
        return Long.hashCode(this.continueReadingCoverButtonDark) + ((((((Long.hashCode(this.coverButtonLight) * 31 + Long.hashCode(this.coverButtonDark)) * 31 + Long.hashCode(this.coverButtonTextLight)) * 31 + Long.hashCode(this.coverButtonTextDark)) * 31 + Long.hashCode(this.coverButtonIconLight)) * 31 + Long.hashCode(this.coverButtonIconDark)) * 31 + Long.hashCode(this.continueReadingCoverButtonLight)) * 31;
    }

    @Override
    public final String toString() {
        // Output lists fields in the same order as equals, each colour boxed by ColorValues.box.
        StringBuilder sb = new StringBuilder("EPaperCoverButtonColors(coverButtonLight=");
        sb.append(ColorValues.box(this.coverButtonLight)).append(", coverButtonDark=");
        sb.append(ColorValues.box(this.coverButtonDark)).append(", coverButtonTextLight=");
        sb.append(ColorValues.box(this.coverButtonTextLight)).append(", coverButtonTextDark=");
        sb.append(ColorValues.box(this.coverButtonTextDark)).append(", coverButtonIconLight=");
        sb.append(ColorValues.box(this.coverButtonIconLight)).append(", coverButtonIconDark=");
        sb.append(ColorValues.box(this.coverButtonIconDark)).append(", continueReadingCoverButtonLight=");
        sb.append(ColorValues.box(this.continueReadingCoverButtonLight)).append(", continueReadingCoverButtonDark=");
        return sb.append(ColorValues.box(this.continueReadingCoverButtonDark)).append(')').toString();
    }
}
