package sg.com.selsadex.platform.android.epaper.ui.theme;

import androidx.compose.ui.graphics.F_2;

/**
 * Color palette for the ePaper module.
 */
public abstract class EPaperColors {
    /**
     * These seven are initialised inline, unlike the colours below, which the static block
     * assigns.
     */
    public static final long lightGray = F_2.e(4291611852L);
    public static final long lightCoolGray = F_2.e(4291151303L);
    public static final long paleGray = F_2.e(4293717228L);
    public static final long paleLavenderGray = F_2.e(4293782766L);
    public static final long silverGray = F_2.e(4292927712L);
    public static final long offWhite = F_2.e(4294243831L);
    public static final long dividerGray = F_2.e(4294309622L);
    /**
     * These are blank finals, so the static block must assign each exactly once or the class will
     * not compile.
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
        F_2.e(4293783535L);
        // Every field is assigned before class initialisation finishes, so normal readers never
        // see an unset colour.
        iceGray = F_2.e(4293915636L);
        F_2.e(4293585642L);
        dimGray = F_2.e(4285295724L);
        charcoal = F_2.e(4281019179L);
        slateGray = F_2.e(4284045405L);
        gunmetal = F_2.e(4281414712L);
        mediumGray = F_2.e(4287335307L);
        darkGray = F_2.e(4282795590L);
        F_2.e(4283321934L);
        navyBlue = F_2.e(4278987607L);
        steelBlue = F_2.e(4281030287L);
        F_2.e(4285108678L);
        crimson = F_2.e(4293460036L);
        brickRed = F_2.e(4291312697L);
        darkCrimson = F_2.e(4289200180L);
        nearBlack = F_2.e(4280163870L);
        F_2.e(4281479730L);
        richBlack = F_2.e(4279374354L);
        skyBlue = F_2.e(4283076834L);
        teal = F_2.e(4278427550L);
        darkTeal = F_2.e(4278212948L);
    }
}
