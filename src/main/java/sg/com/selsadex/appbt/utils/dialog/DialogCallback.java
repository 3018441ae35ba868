/*
 * Adapts a dialog's stored callbacks to a ZeroArgFunction. Kind 0 runs a ConfirmDialog's
 * onConfirm, kind 1 a ConfirmCloseDialog's onConfirm, and any other kind a ConfirmCloseDialog's
 * onClose, each returning UnitObject.INSTANCE.
 */
package sg.com.selsadex.appbt.utils.dialog;

import app.coroutine.UnitObject;
import functions.ZeroArgFunction;

public final class DialogCallback implements ZeroArgFunction {

    // Dialog state whose callback is forwarded, chosen by kind.
    public final com.bumptech.glide.d_2 holder;
    public final int kind;


    public DialogCallback(com.bumptech.glide.d_2 holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        // holder must be an instance of the class cast for its kind, or the cast throws
        // ClassCastException before any callback runs.
        switch (this.kind) {
            case 0:
                ((ConfirmDialog) this.holder).onConfirm.invoke();
                return UnitObject.INSTANCE;
            case 1:
                ((ConfirmCloseDialog) this.holder).onConfirm.invoke();
                return UnitObject.INSTANCE;
            default:
                ((ConfirmCloseDialog) this.holder).onClose.invoke();
                return UnitObject.INSTANCE;
        }
    }
}
