package sg.com.selsadex.platform.android.epaper.ui;

import androidx.compose.animation.B_2;
import androidx.compose.ui.graphics.x_2;
import sg.com.selsadex.platform.android.epaper.ui.theme.EPaperColors;

/**
 * Colors for the onboarding carousel bottom sheet, held as light/dark pairs for six parts.
 * Instances are immutable and compare by value.
 */
public final class EPaperOnboardingCarouselBottomSheetColors {

    public final long activeIndicatorDark;

    public final long activeIndicatorLight;

    public final long backgroundColorDark;

    public final long backgroundColorLight;

    public final long bottomSheetContainerColorDark;

    public final long bottomSheetContainerColorLight;

    public final long ctaButtonDark;

    public final long ctaButtonLight;

    public final long ctaButtonTextDark;

    public final long ctaButtonTextLight;

    public final long inactiveIndicatorDark;

    public final long inactiveIndicatorLight;

    /**
     * Parameters come in light/dark pairs, in the same order that equals, hashCode and toString
     * visit the fields. All twelve are longs, so swapping two arguments still compiles and
     * silently swaps colors.
     */
    public EPaperOnboardingCarouselBottomSheetColors(long activeIndicatorLight, long activeIndicatorDark, long inactiveIndicatorLight, long inactiveIndicatorDark, long backgroundColorLight, long backgroundColorDark, long ctaButtonLight, long ctaButtonDark, long ctaButtonTextLight, long ctaButtonTextDark, long bottomSheetContainerColorLight, long bottomSheetContainerColorDark) {
        this.activeIndicatorLight = activeIndicatorLight;
        this.activeIndicatorDark = activeIndicatorDark;
        this.inactiveIndicatorLight = inactiveIndicatorLight;
        this.inactiveIndicatorDark = inactiveIndicatorDark;
        this.backgroundColorLight = backgroundColorLight;
        this.backgroundColorDark = backgroundColorDark;
        this.ctaButtonLight = ctaButtonLight;
        this.ctaButtonDark = ctaButtonDark;
        this.ctaButtonTextLight = ctaButtonTextLight;
        this.ctaButtonTextDark = ctaButtonTextDark;
        this.bottomSheetContainerColorLight = bottomSheetContainerColorLight;
        this.bottomSheetContainerColorDark = bottomSheetContainerColorDark;
    }

    public EPaperOnboardingCarouselBottomSheetColors() {
        // In the defaults, the CTA button is x_2.f and its text x_2.b in both themes, and the
        // active indicator is x_2.b in light. The sheet container reuses the background colors, so
        // the two pairs start out equal.
        this(x_2.b, EPaperColors.activeIndicatorDark, EPaperColors.mutedLight, EPaperColors.inactiveIndicatorDark, EPaperColors.sheetBackgroundLight, EPaperColors.sheetBackgroundDark, x_2.f, x_2.f, x_2.b, x_2.b, EPaperColors.sheetBackgroundLight, EPaperColors.sheetBackgroundDark);
    }

    /**
     * Compares all twelve colors through x_2.c and returns false at the first mismatch. A new
     * field must be added here and in hashCode, or equal objects could hash differently.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EPaperOnboardingCarouselBottomSheetColors)) {
            return false;
        }
        EPaperOnboardingCarouselBottomSheetColors epaperOnboardingCarouselBottomSheetColors = (EPaperOnboardingCarouselBottomSheetColors) other;
        boolean sameActiveIndicatorLight = x_2.c(this.activeIndicatorLight, epaperOnboardingCarouselBottomSheetColors.activeIndicatorLight);
        if (!sameActiveIndicatorLight) {
            return false;
        }
        boolean sameActiveIndicatorDark = x_2.c(this.activeIndicatorDark, epaperOnboardingCarouselBottomSheetColors.activeIndicatorDark);
        if (!sameActiveIndicatorDark) {
            return false;
        }
        boolean sameInactiveIndicatorLight = x_2.c(this.inactiveIndicatorLight, epaperOnboardingCarouselBottomSheetColors.inactiveIndicatorLight);
        if (!sameInactiveIndicatorLight) {
            return false;
        }
        boolean sameInactiveIndicatorDark = x_2.c(this.inactiveIndicatorDark, epaperOnboardingCarouselBottomSheetColors.inactiveIndicatorDark);
        if (!sameInactiveIndicatorDark) {
            return false;
        }
        boolean sameBackgroundColorLight = x_2.c(this.backgroundColorLight, epaperOnboardingCarouselBottomSheetColors.backgroundColorLight);
        if (!sameBackgroundColorLight) {
            return false;
        }
        boolean sameBackgroundColorDark = x_2.c(this.backgroundColorDark, epaperOnboardingCarouselBottomSheetColors.backgroundColorDark);
        if (!sameBackgroundColorDark) {
            return false;
        }
        boolean sameCtaButtonLight = x_2.c(this.ctaButtonLight, epaperOnboardingCarouselBottomSheetColors.ctaButtonLight);
        if (!sameCtaButtonLight) {
            return false;
        }
        boolean sameCtaButtonDark = x_2.c(this.ctaButtonDark, epaperOnboardingCarouselBottomSheetColors.ctaButtonDark);
        if (!sameCtaButtonDark) {
            return false;
        }
        boolean sameCtaButtonTextLight = x_2.c(this.ctaButtonTextLight, epaperOnboardingCarouselBottomSheetColors.ctaButtonTextLight);
        if (!sameCtaButtonTextLight) {
            return false;
        }
        boolean sameCtaButtonTextDark = x_2.c(this.ctaButtonTextDark, epaperOnboardingCarouselBottomSheetColors.ctaButtonTextDark);
        if (!sameCtaButtonTextDark) {
            return false;
        }
        boolean sameBottomSheetContainerColorLight = x_2.c(this.bottomSheetContainerColorLight, epaperOnboardingCarouselBottomSheetColors.bottomSheetContainerColorLight);
        if (!sameBottomSheetContainerColorLight) {
            return false;
        }
        boolean sameBottomSheetContainerColorDark = x_2.c(this.bottomSheetContainerColorDark, epaperOnboardingCarouselBottomSheetColors.bottomSheetContainerColorDark);
        if (!sameBottomSheetContainerColorDark) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int unused = x_2.k;
        // Chains the fields in constructor order, starting from activeIndicatorLight times 31 and
        // ending by adding the hash of bottomSheetContainerColorDark. This covers the same twelve
        // fields as equals.
        return Long.hashCode(this.bottomSheetContainerColorDark) + B_2.e(B_2.e(B_2.e(B_2.e(B_2.e(B_2.e(B_2.e(B_2.e(B_2.e(B_2.e(Long.hashCode(this.activeIndicatorLight) * 31, 31, this.activeIndicatorDark), 31, this.inactiveIndicatorLight), 31, this.inactiveIndicatorDark), 31, this.backgroundColorLight), 31, this.backgroundColorDark), 31, this.ctaButtonLight), 31, this.ctaButtonDark), 31, this.ctaButtonTextLight), 31, this.ctaButtonTextDark), 31, this.bottomSheetContainerColorLight);
    }

    @Override
    public final String toString() {
        // Each B_2.z call takes one field and the label of the next. The last field is appended
        // separately, just before the closing parenthesis.
        StringBuilder sb = new StringBuilder("EPaperOnboardingCarouselBottomSheetColors(activeIndicatorLight=");
        B_2.z(this.activeIndicatorLight, ", activeIndicatorDark=", sb);
        B_2.z(this.activeIndicatorDark, ", inactiveIndicatorLight=", sb);
        B_2.z(this.inactiveIndicatorLight, ", inactiveIndicatorDark=", sb);
        B_2.z(this.inactiveIndicatorDark, ", backgroundColorLight=", sb);
        B_2.z(this.backgroundColorLight, ", backgroundColorDark=", sb);
        B_2.z(this.backgroundColorDark, ", ctaButtonLight=", sb);
        B_2.z(this.ctaButtonLight, ", ctaButtonDark=", sb);
        B_2.z(this.ctaButtonDark, ", ctaButtonTextLight=", sb);
        B_2.z(this.ctaButtonTextLight, ", ctaButtonTextDark=", sb);
        B_2.z(this.ctaButtonTextDark, ", bottomSheetContainerColorLight=", sb);
        B_2.z(this.bottomSheetContainerColorLight, ", bottomSheetContainerColorDark=", sb);
        return sb.append((Object) x_2.i(this.bottomSheetContainerColorDark)).append(')').toString();
    }
}
