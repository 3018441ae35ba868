package sg.com.selsadex.composescreen.screen.home.categorybar;

import androidx.compose.runtime.j_2;
import androidx.compose.runtime.n_2;

import functions.Lambda2;

import app.coroutine.UnitObject;

/**
 * Content lambda that draws nothing in either mode. Its only work is the skip check on the changed
 * bits.
 */
public final class EmptyCategoryBarContent implements Lambda2 {
    /**
     * Wrapped by CategoryBarComposables.tabContent.
     */
    public static final EmptyCategoryBarContent plainInstance = new EmptyCategoryBarContent(0);
    /**
     * Wrapped by CategoryBarSecondaryComposables.tabContent.
     */
    public static final EmptyCategoryBarContent tintedInstance = new EmptyCategoryBarContent(1);
    public final int mode;

    public EmptyCategoryBarContent(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.mode) {
            case 0:
                {
                    j_2 composer = (j_2) composerObj;
                    // When the low bits are not 2, nothing happens either way, because there is no
                    // content to emit.
                    if ((((Number) changedObj).intValue() & 3) == 2) {
                        n_2 composerImpl = (n_2) composer;
                        if (composerImpl.y()) {
                            composerImpl.L();
                        }
                    }
                    return UnitObject.INSTANCE;
                }
            default:
                {
                    j_2 composer = (j_2) composerObj;
                    if ((((Number) changedObj).intValue() & 3) == 2) {
                        n_2 composerImpl = (n_2) composer;
                        if (composerImpl.y()) {
                            composerImpl.L();
                        }
                    }
                    return UnitObject.INSTANCE;
                }
        }
    }
}
