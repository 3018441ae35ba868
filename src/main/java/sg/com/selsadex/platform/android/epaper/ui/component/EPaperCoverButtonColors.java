package sg.com.selsadex.platform.android.epaper.ui.component;

import androidx.compose.animation.B_2;
import androidx.compose.ui.graphics.x_2;
import sg.com.selsadex.platform.android.epaper.ui.theme.EPaperColors;

/**
 * Colors for the cover button and the continue-reading cover button. Text and icon share one
 * content color in both themes.
 */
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
        // The mask only affects the cover button background. For example, mask 1 uses
        // primaryButtonLight for light and keeps the given dark value, while mask 3 ignores both
        // arguments.
        long buttonLight = (defaultsMask & 1) != 0 ? EPaperColors.primaryButtonLight : coverButtonLight;
        long buttonDark = (defaultsMask & 2) != 0 ? EPaperColors.primaryButtonDark : coverButtonDark;
        long contentColor = x_2.f;
        long continueReadingLight = EPaperColors.continueReadingLight;
        long continueReadingDark = EPaperColors.continueReadingDark;
        // Each text and icon field reads the field assigned on the line above it. Moving one of
        // these lines before its source stops it compiling, because the final field would not yet
        // be assigned.
        this.coverButtonLight = buttonLight;
        this.coverButtonDark = buttonDark;
        this.coverButtonTextLight = contentColor;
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
        boolean sameCoverButtonLight = x_2.c(this.coverButtonLight, epaperCoverButtonColors.coverButtonLight);
        if (!sameCoverButtonLight) {
            return false;
        }
        boolean sameCoverButtonDark = x_2.c(this.coverButtonDark, epaperCoverButtonColors.coverButtonDark);
        if (!sameCoverButtonDark) {
            return false;
        }
        boolean sameCoverButtonTextLight = x_2.c(this.coverButtonTextLight, epaperCoverButtonColors.coverButtonTextLight);
        if (!sameCoverButtonTextLight) {
            return false;
        }
        boolean sameCoverButtonTextDark = x_2.c(this.coverButtonTextDark, epaperCoverButtonColors.coverButtonTextDark);
        if (!sameCoverButtonTextDark) {
            return false;
        }
        boolean sameCoverButtonIconLight = x_2.c(this.coverButtonIconLight, epaperCoverButtonColors.coverButtonIconLight);
        if (!sameCoverButtonIconLight) {
            return false;
        }
        boolean sameCoverButtonIconDark = x_2.c(this.coverButtonIconDark, epaperCoverButtonColors.coverButtonIconDark);
        if (!sameCoverButtonIconDark) {
            return false;
        }
        boolean sameContinueReadingCoverButtonLight = x_2.c(this.continueReadingCoverButtonLight, epaperCoverButtonColors.continueReadingCoverButtonLight);
        if (!sameContinueReadingCoverButtonLight) {
            return false;
        }
        boolean sameContinueReadingCoverButtonDark = x_2.c(this.continueReadingCoverButtonDark, epaperCoverButtonColors.continueReadingCoverButtonDark);
        if (!sameContinueReadingCoverButtonDark) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int unused = x_2.k;
        // Starts from coverButtonLight times 31 and adds the hash of
        // continueReadingCoverButtonDark last. This matches the eight fields compared in equals.
        return Long.hashCode(this.continueReadingCoverButtonDark) + B_2.e(B_2.e(B_2.e(B_2.e(B_2.e(B_2.e(Long.hashCode(this.coverButtonLight) * 31, 31, this.coverButtonDark), 31, this.coverButtonTextLight), 31, this.coverButtonTextDark), 31, this.coverButtonIconLight), 31, this.coverButtonIconDark), 31, this.continueReadingCoverButtonLight);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("EPaperCoverButtonColors(coverButtonLight=");
        B_2.z(this.coverButtonLight, ", coverButtonDark=", sb);
        B_2.z(this.coverButtonDark, ", coverButtonTextLight=", sb);
        B_2.z(this.coverButtonTextLight, ", coverButtonTextDark=", sb);
        B_2.z(this.coverButtonTextDark, ", coverButtonIconLight=", sb);
        B_2.z(this.coverButtonIconLight, ", coverButtonIconDark=", sb);
        B_2.z(this.coverButtonIconDark, ", continueReadingCoverButtonLight=", sb);
        B_2.z(this.continueReadingCoverButtonLight, ", continueReadingCoverButtonDark=", sb);
        return sb.append((Object) x_2.i(this.continueReadingCoverButtonDark)).append(')').toString();
    }
}
