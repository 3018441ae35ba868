package sg.com.selsadex.composescreen.screen.epaper;

import app.coroutine.UnitObject;
import functions.BooleanCallback;
import functions.ZeroArgFunction;

/**
 * Both kinds do the same thing: call onUpdate, then onDismiss, each with false.
 */
public final class EpaperDismissAction implements ZeroArgFunction {
    public final int kind;
    public final BooleanCallback $onUpdate;
    public final BooleanCallback $onDismiss;

    public EpaperDismissAction(BooleanCallback booleanCallback, BooleanCallback booleanCallback2, int i) {
        this.kind = i;
        this.$onUpdate = booleanCallback;
        this.$onDismiss = booleanCallback2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Order matters: if onUpdate throws, onDismiss is not called.
                this.$onUpdate.invoke(false);
                this.$onDismiss.invoke(false);
                return UnitObject.INSTANCE;
            default:
                this.$onUpdate.invoke(false);
                this.$onDismiss.invoke(false);
                return UnitObject.INSTANCE;
        }
    }
}
