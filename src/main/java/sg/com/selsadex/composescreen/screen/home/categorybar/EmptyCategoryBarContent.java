/*
 * Serves as an empty composable body. In both modes it checks only the changed flags: when the low
 * two bits equal 2 and the composer allows skipping, it skips to the group end, and otherwise it
 * emits nothing. The two instances behave the same and differ only in the mode they store, which
 * gives the two category bars distinct objects.
 */
package sg.com.selsadex.composescreen.screen.home.categorybar;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

import app.coroutine.UnitObject;

public final class EmptyCategoryBarContent implements Function2 {
    public static final EmptyCategoryBarContent plainInstance = new EmptyCategoryBarContent(0);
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
                    Composer composer = (Composer) composerObj;
                    // When skipping is not allowed the code still falls through to return Unit, so
                    // no nodes are produced on either path.
                    if ((((Number) changedObj).intValue() & 3) == 2) {
                        Composer composerImpl = composer;
                        if (composerImpl.getSkipping()) {
                            composerImpl.skipToGroupEnd();
                        }
                    }
                    return UnitObject.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composerObj;
                    if ((((Number) changedObj).intValue() & 3) == 2) {
                        Composer composerImpl = composer;
                        if (composerImpl.getSkipping()) {
                            composerImpl.skipToGroupEnd();
                        }
                    }
                    return UnitObject.INSTANCE;
                }
        }
    }
}
