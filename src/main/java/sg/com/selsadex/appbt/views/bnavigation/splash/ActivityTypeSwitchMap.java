/*
 * Maps each ActivityType ordinal to a case number: ONBOARDING to 1, MAIN to 2, and any other
 * constant keeps the default 0.
 */
package sg.com.selsadex.appbt.views.bnavigation.splash;

import sg.com.selsadex.appbt.domains.enums.ActivityType;

@SuppressWarnings("all")
public abstract class ActivityTypeSwitchMap {
    public static final int[] $SwitchMap$sg$com$sph$appbt$domains$enums$ActivityType;

    static {
        int[] map = new int[ActivityType.values().length];
        // If the enum lacks this constant at run time, the NoSuchFieldError is swallowed and its
        // slot stays 0.
        try {
            ActivityType type = ActivityType.ONBOARDING;
            map[type.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ActivityType type = ActivityType.MAIN;
            map[type.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$sg$com$sph$appbt$domains$enums$ActivityType = map;
    }
}
