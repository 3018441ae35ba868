/*
 * Zero-argument callback that passes false to two stored one-argument callbacks in a fixed order,
 * update first and then dismiss, and returns the Unit object.
 */
package sg.com.selsadex.composescreen.screen.epaper;

import app.coroutine.UnitObject;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class EpaperDismissAction implements Function0 {
    public final int kind;
    public final Function1 $onUpdate;
    public final Function1 $onDismiss;

    public EpaperDismissAction(Function1 booleanCallback, Function1 booleanCallback2, int i) {
        this.kind = i;
        this.$onUpdate = booleanCallback;
        this.$onDismiss = booleanCallback2;
    }

    @Override
    public final Object invoke() {
        // The kind value does not change the outcome: case 0 and every other value make the same
        // two calls in the same order.
        switch (this.kind) {
            case 0:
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
