/*
 * Maps each SectionType ordinal to a case number: FULL_PATH to 1, SECTION to 2, and every other
 * constant keeps the default 0.
 */
package sg.com.selsadex.appbt.views.bnavigation.sectionfeed.usecases;

import sg.com.selsadex.platformdata.models.network.SectionType;

@SuppressWarnings("all")
public abstract class SectionFeedSwitchMap {
    public static final int[] $SwitchMap$sg$com$sph$platformdata$models$network$SectionType;

    static {
        int[] map = new int[SectionType.values().length];
        // Catching NoSuchFieldError lets the table still load if this constant is absent at run
        // time.
        try {
            map[SectionType.FULL_PATH.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[SectionType.SECTION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$sg$com$sph$platformdata$models$network$SectionType = map;
    }
}
