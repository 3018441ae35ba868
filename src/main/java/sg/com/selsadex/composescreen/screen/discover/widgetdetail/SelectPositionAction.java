package sg.com.selsadex.composescreen.screen.discover.widgetdetail;

import app.coroutine.UnitObject;
import functions.BooleanCallback;
import functions.ZeroArgFunction;

public final class SelectPositionAction implements ZeroArgFunction {
    public final BooleanCallback $onSelect;
    public final int $position;

    /**
     * Position comes first and the callback second; each call passes the position boxed as an
     * Integer.
     */
    public SelectPositionAction(int i, BooleanCallback function1) {
        this.$onSelect = function1;
        this.$position = i;
    }

    @Override
    public final Object invoke() {
        this.$onSelect.invoke(Integer.valueOf(this.$position));
        return UnitObject.INSTANCE;
    }
}
