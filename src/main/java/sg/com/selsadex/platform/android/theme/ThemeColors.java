package sg.com.selsadex.platform.android.theme;

public abstract class ThemeColors extends ThemeColors2 {
    /**
     * It only passes the type to ThemeColors2 and adds no behaviour of its own.
     */
    public ThemeColors(ThemeColors$Type type) {
        super(type);
    }
}
