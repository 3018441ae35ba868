/*
 * Lookup array indexed by STATE ordinal, filled once when the class loads.
 */
package app.download.db;

import sg.com.selsadex.download.domains.enums.STATE;

public abstract class DownloadStateMap {
    // Maps STATE ordinals to switch case numbers
    public static final int[] $SwitchMap$sg$com$sph$download$domains$enums$STATE;

    static {
        int[] ordinals = new int[STATE.values().length];
        try {
            // Only COMPLETED gets 1. If COMPLETED is absent at run time, the error is swallowed
            // and every entry stays 0.
            ordinals[STATE.COMPLETED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$sg$com$sph$download$domains$enums$STATE = ordinals;
    }
}
