/*
 * Defines the e-paper palette as static long fields, each the packed Compose colour that
 * ColorKt.Color builds from a 32-bit ARGB number, then names role colours by pointing at palette
 * entries. Seven palette fields are set in their own declarations and the rest in the static
 * block. Java runs these initializers in textual order, so the role fields declared below the
 * block read values that are already assigned.
 */
package sg.com.selsadex.platform.android.epaper.ui.theme;

import androidx.compose.ui.graphics.ColorKt;

/**
 * Color palette for the ePaper module.
 */
public abstract class EPaperColors {
    /**
     * Color takes the ARGB value as one long, and the result is kept as a long because Compose's
     * Color is a value class over a long.
     */
    public static final long lightGray = ColorKt.Color(4291611852L);
    public static final long lightCoolGray = ColorKt.Color(4291151303L);
    public static final long paleGray = ColorKt.Color(4293717228L);
    public static final long paleLavenderGray = ColorKt.Color(4293782766L);
    public static final long silverGray = ColorKt.Color(4292927712L);
    public static final long offWhite = ColorKt.Color(4294243831L);
    public static final long dividerGray = ColorKt.Color(4294309622L);
    /**
     * These are blank finals, so the static block below must assign each exactly once, or the
     * class will not compile.
     */
    public static final long iceGray;
    public static final long dimGray;
    public static final long charcoal;
    public static final long slateGray;
    public static final long gunmetal;
    public static final long mediumGray;
    public static final long darkGray;
    public static final long navyBlue;
    public static final long steelBlue;
    public static final long crimson;
    public static final long brickRed;
    public static final long darkCrimson;
    public static final long nearBlack;
    public static final long richBlack;
    public static final long skyBlue;
    public static final long teal;
    public static final long darkTeal;

    static {
        ColorKt.Color(4293783535L);
        iceGray = ColorKt.Color(4293915636L);
        ColorKt.Color(4293585642L);
        dimGray = ColorKt.Color(4285295724L);
        charcoal = ColorKt.Color(4281019179L);
        slateGray = ColorKt.Color(4284045405L);
        gunmetal = ColorKt.Color(4281414712L);
        mediumGray = ColorKt.Color(4287335307L);
        darkGray = ColorKt.Color(4282795590L);
        ColorKt.Color(4283321934L);
        navyBlue = ColorKt.Color(4278987607L);
        steelBlue = ColorKt.Color(4281030287L);
        ColorKt.Color(4285108678L);
        crimson = ColorKt.Color(4293460036L);
        brickRed = ColorKt.Color(4291312697L);
        darkCrimson = ColorKt.Color(4289200180L);
        nearBlack = ColorKt.Color(4280163870L);
        ColorKt.Color(4281479730L);
        richBlack = ColorKt.Color(4279374354L);
        skyBlue = ColorKt.Color(4283076834L);
        teal = ColorKt.Color(4278427550L);
        darkTeal = ColorKt.Color(4278212948L);
    }

    /*
     * The colours the e-paper screens name by their role (buttons, muted and calendar text, tabs,
     * indicators, sheets), out of the palette above.
     */
    public static final long primaryButtonLight = navyBlue;
    /**
     * Light and dark roles can share a palette entry: skyBlue backs both primaryButtonDark and
     * continueReadingDark, so changing skyBlue changes both.
     */
    public static final long primaryButtonDark = skyBlue;
    public static final long mutedLight = mediumGray;
    public static final long mutedDark = dimGray;
    public static final long calendarTextLight = nearBlack;
    public static final long accentLight = crimson;
    public static final long accentDark = brickRed;
    /**
     * offWhite also backs shareHeaderBackground and sheetBackgroundLight, and dimGray backs both
     * mutedDark and inactiveIndicatorDark.
     */
    public static final long activeIndicatorDark = offWhite;
    public static final long inactiveIndicatorDark = dimGray;
    public static final long badgeGreen = teal;
    public static final long continueReadingLight = steelBlue;
    public static final long continueReadingDark = skyBlue;
    public static final long inactiveTabUnderline = lightGray;
    /**
     * steelBlue is shared with continueReadingLight, so the two always match.
     */
    public static final long linkBlue = steelBlue;
    public static final long outlineGray = silverGray;
    public static final long shareHeaderBackground = offWhite;
    public static final long sheetBackgroundLight = offWhite;
    public static final long sheetBackgroundDark = richBlack;
    public static final long tabTextLight = charcoal;
    public static final long tabTextDark = paleGray;
}
