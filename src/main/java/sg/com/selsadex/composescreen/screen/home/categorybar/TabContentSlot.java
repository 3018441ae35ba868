/*
 * Adapts a three-argument slot into a composable body: unless the pass is skipped, it calls slot
 * with the stored tabs list, the composer and a changed value of 0. Both modes run the same code,
 * so mode only tells instances apart.
 */
package sg.com.selsadex.composescreen.screen.home.categorybar;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import java.util.ArrayList;

import app.coroutine.UnitObject;

public final class TabContentSlot implements Function2 {
    public final int mode;
    public final Function3 slot;
    /**
     * The list is stored by reference and passed on every call, so changes made to it show on the
     * next pass.
     */
    public final ArrayList tabs;

    public TabContentSlot(Function3 slot, ArrayList tabs, int mode) {
        this.mode = mode;
        this.slot = slot;
        this.tabs = tabs;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.mode) {
            case 0:
                {
                    Composer composer = (Composer) composerObj;
                    Composer composerImpl;
                    if ((((Number) changedObj).intValue() & 3) == 2 && (composerImpl = composer).getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    } else {
                        // Boxed as Integer because Function3.invoke takes Object arguments.
                        Integer changed = 0;
                        this.slot.invoke(this.tabs, composer, changed);
                    }
                    return UnitObject.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composerObj;
                    Composer composerImpl;
                    if ((((Number) changedObj).intValue() & 3) == 2 && (composerImpl = composer).getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    } else {
                        Integer changed = 0;
                        this.slot.invoke(this.tabs, composer, changed);
                    }
                    return UnitObject.INSTANCE;
                }
        }
    }
}
