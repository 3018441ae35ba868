/*
 * Lookup table from STATE ordinals to case numbers 1 to 4 for QUEUE, DOWNLOADING, COMPLETED and
 * FAILED; any other constant keeps the value 0.
 */
package app.download.state;

import sg.com.selsadex.download.domains.enums.STATE;

public abstract class StateSwitchMap {
    // Maps each STATE ordinal to its switch case index
    public static final int[] $SwitchMap$sg$com$sph$download$domains$enums$STATE;

    static {
        int[] map = new int[STATE.values().length];
        // Each entry is guarded on its own, so a constant missing from STATE at run time skips
        // only that entry through NoSuchFieldError and the class still loads.
        try {
            map[STATE.QUEUE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[STATE.DOWNLOADING.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[STATE.COMPLETED.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[STATE.FAILED.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$sg$com$sph$download$domains$enums$STATE = map;
    }
}
