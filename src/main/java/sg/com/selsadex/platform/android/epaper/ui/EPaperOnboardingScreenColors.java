package sg.com.selsadex.platform.android.epaper.ui;

import androidx.compose.animation.B_2;
import androidx.compose.ui.graphics.x_2;
import sg.com.selsadex.platform.android.epaper.ui.theme.EPaperColors;

/**
 * Colors for the onboarding screen's CTA button, its text and the body text, each with a light and
 * a dark value.
 */
public final class EPaperOnboardingScreenColors {

    public final long ctaButtonDark;

    public final long ctaButtonLight;

    public final long ctaButtonTextDark;

    public final long ctaButtonTextLight;

    public final long textColorDark;

    public final long textColorLight;

    public EPaperOnboardingScreenColors(long ctaButtonLight, long ctaButtonDark, long ctaButtonTextLight, long ctaButtonTextDark, long textColorLight, long textColorDark) {
        this.ctaButtonLight = ctaButtonLight;
        this.ctaButtonDark = ctaButtonDark;
        this.ctaButtonTextLight = ctaButtonTextLight;
        this.ctaButtonTextDark = ctaButtonTextDark;
        this.textColorLight = textColorLight;
        this.textColorDark = textColorDark;
    }

    public EPaperOnboardingScreenColors() {
        // In the defaults, body text is x_2.b in light and x_2.f in dark, while the button text
        // stays x_2.f in both themes.
        this(EPaperColors.primaryButtonLight, EPaperColors.primaryButtonDark, x_2.f, x_2.f, x_2.b, x_2.f);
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
        boolean sameCtaButtonLight = x_2.c(this.ctaButtonLight, epaperOnboardingScreenColors.ctaButtonLight);
        if (!sameCtaButtonLight) {
            return false;
        }
        boolean sameCtaButtonDark = x_2.c(this.ctaButtonDark, epaperOnboardingScreenColors.ctaButtonDark);
        if (!sameCtaButtonDark) {
            return false;
        }
        boolean sameCtaButtonTextLight = x_2.c(this.ctaButtonTextLight, epaperOnboardingScreenColors.ctaButtonTextLight);
        if (!sameCtaButtonTextLight) {
            return false;
        }
        boolean sameCtaButtonTextDark = x_2.c(this.ctaButtonTextDark, epaperOnboardingScreenColors.ctaButtonTextDark);
        if (!sameCtaButtonTextDark) {
            return false;
        }
        boolean sameTextColorLight = x_2.c(this.textColorLight, epaperOnboardingScreenColors.textColorLight);
        if (!sameTextColorLight) {
            return false;
        }
        boolean sameTextColorDark = x_2.c(this.textColorDark, epaperOnboardingScreenColors.textColorDark);
        if (!sameTextColorDark) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int unused = x_2.k;
        // Uses the same six fields and order as equals: ctaButtonLight times 31 first, with the
        // hash of textColorDark added last. Equal objects therefore always hash equally.
        return Long.hashCode(this.textColorDark) + B_2.e(B_2.e(B_2.e(B_2.e(Long.hashCode(this.ctaButtonLight) * 31, 31, this.ctaButtonDark), 31, this.ctaButtonTextLight), 31, this.ctaButtonTextDark), 31, this.textColorLight);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("EPaperOnboardingScreenColors(ctaButtonLight=");
        B_2.z(this.ctaButtonLight, ", ctaButtonDark=", sb);
        B_2.z(this.ctaButtonDark, ", ctaButtonTextLight=", sb);
        B_2.z(this.ctaButtonTextLight, ", ctaButtonTextDark=", sb);
        B_2.z(this.ctaButtonTextDark, ", textColorLight=", sb);
        B_2.z(this.textColorLight, ", textColorDark=", sb);
        return sb.append((Object) x_2.i(this.textColorDark)).append(')').toString();
    }
}
