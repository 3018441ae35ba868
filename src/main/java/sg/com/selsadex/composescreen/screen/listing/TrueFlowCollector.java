/*
 * Turns a Flow of Booleans into calls of onTrue: each true emission calls it once, false is
 * ignored, and both modes behave the same. emit returns Unit without suspending.
 */
package sg.com.selsadex.composescreen.screen.listing;

import app.coroutine.UnitObject;
import kotlin.jvm.functions.Function0;

public final class TrueFlowCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final int mode;
    public final Function0 onTrue;

    public TrueFlowCollector(Function0 zeroArgFunction, int i) {
        this.mode = i;
        this.onTrue = zeroArgFunction;
    }

    @Override
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        switch (this.mode) {
            case 0:
                // A null emission fails the Boolean unboxing and throws.
                if (((Boolean) obj).booleanValue()) {
                    this.onTrue.invoke();
                }
                return UnitObject.INSTANCE;
            default:
                if (((Boolean) obj).booleanValue()) {
                    this.onTrue.invoke();
                }
                return UnitObject.INSTANCE;
        }
    }
}
