/*
 * Builds a switch lookup table in its static initializer and publishes it in the single static
 * field. That table is indexed by PaidMode ordinal: PREMIUM gives 1, REGISTERED_PREMIUM gives 2
 * and every other mode gives 0.
 */
package sg.com.selsadex.appbt.domains;

import sg.com.selsadex.appbt.views.bnavigation.FeedClickEvent;
import sg.com.selsadex.platformdata.enums.PaidMode;

public abstract class FeedClickEventMapping {
    public static final int[] $SwitchMap$sg$com$sph$appbt$views$bnavigation$FeedClickEvent;

    static {
        // Slots 0, 3 and 1 are written by position, not by ordinal, so FeedClickEvent needs at
        // least four constants or class loading throws, since the catch only covers
        // NoSuchFieldError.
        int[] eventMapping = new int[FeedClickEvent.values().length];
        try {
            eventMapping[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            FeedClickEvent event = FeedClickEvent.SECTION_FEED_LISTING;
            eventMapping[3] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            FeedClickEvent event = FeedClickEvent.SECTION_FEED_LISTING;
            eventMapping[1] = 3;
        } catch (NoSuchFieldError e) {
        }
        // Each PaidMode write is guarded, so a missing constant leaves its slot at 0, which
        // selects no listed case.
        int[] paidModeMapping = new int[PaidMode.values().length];
        try {
            paidModeMapping[PaidMode.PREMIUM.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            paidModeMapping[PaidMode.REGISTERED_PREMIUM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$sg$com$sph$appbt$views$bnavigation$FeedClickEvent = paidModeMapping;
    }
}
