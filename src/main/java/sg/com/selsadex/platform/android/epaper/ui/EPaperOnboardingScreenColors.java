/*
 * Holds six immutable colour values for the onboarding screen: CTA button, CTA button text and
 * body text, each as a light and dark pair. Callers either pass all six or take the no-argument
 * defaults. Three getters expose the button pair and the light text colour under other names.
 * Equality, hashing and toString use all six fields in constructor order.
 */
package sg.com.selsadex.platform.android.epaper.ui;

import app.compose.ColorValues;
import sg.com.selsadex.platform.android.epaper.ui.theme.EPaperColors;

public final class EPaperOnboardingScreenColors {

    public final long ctaButtonDark;

    public final long ctaButtonLight;

    public final long ctaButtonTextDark;

    public final long ctaButtonTextLight;

    public final long textColorDark;

    public final long textColorLight;

    /**
     * Arguments run light then dark for each of the three roles; all are long, so a swapped pair
     * still compiles.
     */
    public EPaperOnboardingScreenColors(long ctaButtonLight, long ctaButtonDark, long ctaButtonTextLight, long ctaButtonTextDark, long textColorLight, long textColorDark) {
        this.ctaButtonLight = ctaButtonLight;
        this.ctaButtonDark = ctaButtonDark;
        this.ctaButtonTextLight = ctaButtonTextLight;
        this.ctaButtonTextDark = ctaButtonTextDark;
        this.textColorLight = textColorLight;
        this.textColorDark = textColorDark;
    }

    /** The names the onboarding composables read: the CTA button's colours and the light text colour. */
    public final long getButtonColor() {
        return ctaButtonLight;
    }

    public final long getButtonColorDark() {
        return ctaButtonDark;
    }

    /**
     * Only the light text colour has a getter; textColorDark and both button-text fields are
     * reachable only through their public fields.
     */
    public final long getTextColor() {
        return textColorLight;
    }

    public EPaperOnboardingScreenColors() {
        // Defaults use the primary button pair from EPaperColors, white button text in both modes,
        // and black text on light with white text on dark.
        this(EPaperColors.primaryButtonLight, EPaperColors.primaryButtonDark, ColorValues.WHITE, ColorValues.WHITE, ColorValues.BLACK, ColorValues.WHITE);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EPaperOnboardingScreenColors)) {
            return false;
        }
        EPaperOnboardingScreenColors epaperOnboardingScreenColors = (EPaperOnboardingScreenColors) other;
        // Returns false on the first differing field, in constructor order; anything not an
        // EPaperOnboardingScreenColors, null included, was rejected above.
        boolean sameCtaButtonLight = this.ctaButtonLight == epaperOnboardingScreenColors.ctaButtonLight;
        if (!sameCtaButtonLight) {
            return false;
        }
        boolean sameCtaButtonDark = this.ctaButtonDark == epaperOnboardingScreenColors.ctaButtonDark;
        if (!sameCtaButtonDark) {
            return false;
        }
        boolean sameCtaButtonTextLight = this.ctaButtonTextLight == epaperOnboardingScreenColors.ctaButtonTextLight;
        if (!sameCtaButtonTextLight) {
            return false;
        }
        boolean sameCtaButtonTextDark = this.ctaButtonTextDark == epaperOnboardingScreenColors.ctaButtonTextDark;
        if (!sameCtaButtonTextDark) {
            return false;
        }
        boolean sameTextColorLight = this.textColorLight == epaperOnboardingScreenColors.textColorLight;
        if (!sameTextColorLight) {
            return false;
        }
        boolean sameTextColorDark = this.textColorDark == epaperOnboardingScreenColors.textColorDark;
        if (!sameTextColorDark) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Same 31-multiplier fold over all six fields, ctaButtonLight first and textColorDark
        // added last unmultiplied; e.g. textColorLight hashing to 1 and textColorDark to 2, others
        // 0, gives 33.
        return Long.hashCode(this.textColorDark) + ((((Long.hashCode(this.ctaButtonLight) * 31 + Long.hashCode(this.ctaButtonDark)) * 31 + Long.hashCode(this.ctaButtonTextLight)) * 31 + Long.hashCode(this.ctaButtonTextDark)) * 31 + Long.hashCode(this.textColorLight)) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("EPaperOnboardingScreenColors(ctaButtonLight=");
        sb.append(ColorValues.box(this.ctaButtonLight)).append(", ctaButtonDark=");
        sb.append(ColorValues.box(this.ctaButtonDark)).append(", ctaButtonTextLight=");
        sb.append(ColorValues.box(this.ctaButtonTextLight)).append(", ctaButtonTextDark=");
        sb.append(ColorValues.box(this.ctaButtonTextDark)).append(", textColorLight=");
        sb.append(ColorValues.box(this.textColorLight)).append(", textColorDark=");
        return sb.append(ColorValues.box(this.textColorDark)).append(')').toString();
    }
}
