/*
 * Bundles twelve colour values for an onboarding carousel bottom sheet, one light and one dark
 * value for each of six roles, as immutable longs. The primary constructor takes all twelve in
 * light-then-dark pairs, and the no-argument constructor fills them from EPaperColors and
 * ColorValues. The get methods expose five of the fields under other names: the background only as
 * its light value, and the indicators in both variants. Equality, hashing and toString all walk
 * the fields in constructor order.
 */
package sg.com.selsadex.platform.android.epaper.ui;

import app.compose.ColorValues;
import sg.com.selsadex.platform.android.epaper.ui.theme.EPaperColors;

public final class EPaperOnboardingCarouselBottomSheetColors {

    /**
     * Fields come in light/dark pairs, declared alphabetically here but set, compared and printed
     * in the constructor's role order.
     */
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
     * Arguments are positional and all of type long, so swapping a light and dark pair, or two
     * roles, still compiles and only shows up as wrong colours; keep the light-before-dark order
     * for every pair.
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

    /** The names the carousel composable reads: the light background and the (in)active indicator colours. */
    public final long getBackgroundColor() {
        // Only the light background is exposed here; backgroundColorDark has no getter.
        return backgroundColorLight;
    }

    /**
     * Only the indicators have dark getters; the CTA, CTA text and container fields have no
     * getters and stay reachable through their public final fields.
     */
    public final long getSelectedIndicatorColor() {
        return activeIndicatorLight;
    }

    public final long getSelectedIndicatorColorDark() {
        return activeIndicatorDark;
    }

    public final long getIndicatorColor() {
        return inactiveIndicatorLight;
    }

    public final long getIndicatorColorDark() {
        return inactiveIndicatorDark;
    }

    /**
     * Defaults: the active indicator is black in light mode, the CTA button is white and its text
     * black in both modes, and the background and container share the same sheet background pair,
     * so their light fields, and their dark fields, start out equal.
     */
    public EPaperOnboardingCarouselBottomSheetColors() {
        this(ColorValues.BLACK, EPaperColors.activeIndicatorDark, EPaperColors.mutedLight, EPaperColors.inactiveIndicatorDark, EPaperColors.sheetBackgroundLight, EPaperColors.sheetBackgroundDark, ColorValues.WHITE, ColorValues.WHITE, ColorValues.BLACK, ColorValues.BLACK, EPaperColors.sheetBackgroundLight, EPaperColors.sheetBackgroundDark);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EPaperOnboardingCarouselBottomSheetColors)) {
            return false;
        }
        EPaperOnboardingCarouselBottomSheetColors epaperOnboardingCarouselBottomSheetColors = (EPaperOnboardingCarouselBottomSheetColors) other;
        // Compares fields one by one in constructor order and returns false at the first
        // difference; because the class is final, the instanceof test keeps equality symmetric.
        boolean sameActiveIndicatorLight = this.activeIndicatorLight == epaperOnboardingCarouselBottomSheetColors.activeIndicatorLight;
        if (!sameActiveIndicatorLight) {
            return false;
        }
        boolean sameActiveIndicatorDark = this.activeIndicatorDark == epaperOnboardingCarouselBottomSheetColors.activeIndicatorDark;
        if (!sameActiveIndicatorDark) {
            return false;
        }
        boolean sameInactiveIndicatorLight = this.inactiveIndicatorLight == epaperOnboardingCarouselBottomSheetColors.inactiveIndicatorLight;
        if (!sameInactiveIndicatorLight) {
            return false;
        }
        boolean sameInactiveIndicatorDark = this.inactiveIndicatorDark == epaperOnboardingCarouselBottomSheetColors.inactiveIndicatorDark;
        if (!sameInactiveIndicatorDark) {
            return false;
        }
        boolean sameBackgroundColorLight = this.backgroundColorLight == epaperOnboardingCarouselBottomSheetColors.backgroundColorLight;
        if (!sameBackgroundColorLight) {
            return false;
        }
        boolean sameBackgroundColorDark = this.backgroundColorDark == epaperOnboardingCarouselBottomSheetColors.backgroundColorDark;
        if (!sameBackgroundColorDark) {
            return false;
        }
        boolean sameCtaButtonLight = this.ctaButtonLight == epaperOnboardingCarouselBottomSheetColors.ctaButtonLight;
        if (!sameCtaButtonLight) {
            return false;
        }
        boolean sameCtaButtonDark = this.ctaButtonDark == epaperOnboardingCarouselBottomSheetColors.ctaButtonDark;
        if (!sameCtaButtonDark) {
            return false;
        }
        boolean sameCtaButtonTextLight = this.ctaButtonTextLight == epaperOnboardingCarouselBottomSheetColors.ctaButtonTextLight;
        if (!sameCtaButtonTextLight) {
            return false;
        }
        boolean sameCtaButtonTextDark = this.ctaButtonTextDark == epaperOnboardingCarouselBottomSheetColors.ctaButtonTextDark;
        if (!sameCtaButtonTextDark) {
            return false;
        }
        boolean sameBottomSheetContainerColorLight = this.bottomSheetContainerColorLight == epaperOnboardingCarouselBottomSheetColors.bottomSheetContainerColorLight;
        if (!sameBottomSheetContainerColorLight) {
            return false;
        }
        // Last of the twelve checks; a field added to the class must also be added here, to
        // hashCode and to toString, or instances that print alike could compare or hash
        // differently.
        boolean sameBottomSheetContainerColorDark = this.bottomSheetContainerColorDark == epaperOnboardingCarouselBottomSheetColors.bottomSheetContainerColorDark;
        if (!sameBottomSheetContainerColorDark) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the twelve field hashes as h = h*31 + next, starting from activeIndicatorLight and
        // ending with bottomSheetContainerColorDark added unmultiplied; int overflow simply wraps.
        // With only the last two hashes nonzero, say 1 and 2, the result is 1*31 + 2 = 33.
        return Long.hashCode(this.bottomSheetContainerColorDark) + ((((((((((Long.hashCode(this.activeIndicatorLight) * 31 + Long.hashCode(this.activeIndicatorDark)) * 31 + Long.hashCode(this.inactiveIndicatorLight)) * 31 + Long.hashCode(this.inactiveIndicatorDark)) * 31 + Long.hashCode(this.backgroundColorLight)) * 31 + Long.hashCode(this.backgroundColorDark)) * 31 + Long.hashCode(this.ctaButtonLight)) * 31 + Long.hashCode(this.ctaButtonDark)) * 31 + Long.hashCode(this.ctaButtonTextLight)) * 31 + Long.hashCode(this.ctaButtonTextDark)) * 31 + Long.hashCode(this.bottomSheetContainerColorLight)) * 31;
    }

    @Override
    public final String toString() {
        // Produces EPaperOnboardingCarouselBottomSheetColors(activeIndicatorLight=..., ...) with
        // each value passed through ColorValues.box before it is appended.
        StringBuilder sb = new StringBuilder("EPaperOnboardingCarouselBottomSheetColors(activeIndicatorLight=");
        sb.append(ColorValues.box(this.activeIndicatorLight)).append(", activeIndicatorDark=");
        sb.append(ColorValues.box(this.activeIndicatorDark)).append(", inactiveIndicatorLight=");
        sb.append(ColorValues.box(this.inactiveIndicatorLight)).append(", inactiveIndicatorDark=");
        sb.append(ColorValues.box(this.inactiveIndicatorDark)).append(", backgroundColorLight=");
        sb.append(ColorValues.box(this.backgroundColorLight)).append(", backgroundColorDark=");
        sb.append(ColorValues.box(this.backgroundColorDark)).append(", ctaButtonLight=");
        sb.append(ColorValues.box(this.ctaButtonLight)).append(", ctaButtonDark=");
        sb.append(ColorValues.box(this.ctaButtonDark)).append(", ctaButtonTextLight=");
        sb.append(ColorValues.box(this.ctaButtonTextLight)).append(", ctaButtonTextDark=");
        sb.append(ColorValues.box(this.ctaButtonTextDark)).append(", bottomSheetContainerColorLight=");
        sb.append(ColorValues.box(this.bottomSheetContainerColorLight)).append(", bottomSheetContainerColorDark=");
        return sb.append(ColorValues.box(this.bottomSheetContainerColorDark)).append(')').toString();
    }
}
