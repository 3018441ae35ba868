/*
 * Builds at class load an int array indexed by STATE ordinal. QUEUE maps to 1, COMPLETED to 2, and
 * every other state to 0. A NoSuchFieldError for either constant is swallowed, which leaves its
 * slot at 0.
 */
package sg.com.selsadex.podcast.download;

import sg.com.selsadex.download.domains.enums.STATE;

public abstract class PodcastDownloadStateMap {
    public static final int[] $SwitchMap$sg$com$sph$download$domains$enums$STATE;

    static {
        int[] mapping = new int[STATE.values().length];
        try {
            mapping[STATE.QUEUE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[STATE.COMPLETED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$sg$com$sph$download$domains$enums$STATE = mapping;
    }
}
