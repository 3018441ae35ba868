/*
 * Wraps a ZeroArgFunction so that invoking the wrapper runs the wrapped action once and returns
 * UnitObject.INSTANCE. Every kind, the seven listed cases and the default, does exactly this, so
 * kind never changes the result.
 */
package sg.com.selsadex.appbt.utils.dialog;

import app.coroutine.UnitObject;
import functions.ZeroArgFunction;

public final class DialogDismissAction implements ZeroArgFunction {

    public final int kind;

    public final ZeroArgFunction action;

    public DialogDismissAction(ZeroArgFunction action, int t) {
        this.kind = t;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // There is no null check here, unlike DialogClickListener: a null action makes every
        // branch throw NullPointerException.
        switch (this.kind) {
            case 0:
                this.action.invoke();
                return UnitObject.INSTANCE;
            case 1:
                this.action.invoke();
                return UnitObject.INSTANCE;
            case 2:
                this.action.invoke();
                return UnitObject.INSTANCE;
            case 3:
                this.action.invoke();
                return UnitObject.INSTANCE;
            case 4:
                this.action.invoke();
                return UnitObject.INSTANCE;
            case 5:
                this.action.invoke();
                return UnitObject.INSTANCE;
            case 6:
                this.action.invoke();
                return UnitObject.INSTANCE;
            default:
                this.action.invoke();
                return UnitObject.INSTANCE;
        }
    }
}
