/*
 * Restart block that calls one of two ComposableUi dialog composables again, with the arguments
 * and changed flags saved from an earlier call. The mode field picks which of the two is called.
 */
package sg.com.selsadex.composescreen.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.database.ComposableUi;
import kotlin.Unit;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DialogContentInvoker implements Function2 {
    public final int mode;
    public final Function0 extraAction;
    public final Function0 leftAction;
    public final Modifier modifier;
    public final Function0 rightAction;
    public final boolean enabled;
    /**
     * Flags the saved call first received; they are used in place of the changed value passed to
     * invoke.
     */
    public final int changedFlags;

    public DialogContentInvoker(boolean enabled, Function0 leftAction, Function0 rightAction, Function0 extraAction, Modifier modifier, int changedFlags, int mode) {
        this.mode = mode;
        this.enabled = enabled;
        this.leftAction = leftAction;
        this.rightAction = rightAction;
        this.extraAction = extraAction;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int $changed;
        // Restart lambda: mode 0 recomposes the dialog, any other mode its content
        switch (this.mode) {
            case 0:
                composer = (Composer) composer;
                ((Integer) changed).getClass();
                // The incoming changed value is only cast as a type check. Bit 0 is set on the
                // stored flags, which then go through updateChangedFlags; in DiscoverScreen in
                // this document, that bit makes a rerun keep the defaults it already resolved.
                $changed = this.changedFlags | 1;
                ComposableUi.SubscribeDialog(this.enabled, this.leftAction, this.rightAction, this.extraAction, this.modifier, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags($changed));
                break;
            default:
                composer = (Composer) composer;
                ((Integer) changed).getClass();
                $changed = this.changedFlags | 1;
                // Any mode other than 0, negative values included, reaches SubscribeDialogContent
                // with the same arguments in the same order.
                ComposableUi.SubscribeDialogContent(this.enabled, this.leftAction, this.rightAction, this.extraAction, this.modifier, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags($changed));
                break;
        }
        return Unit.INSTANCE;
    }
}
