/*
 * Click action that reports a fixed position: invoking it boxes $position as an Integer, passes it
 * to $onSelect, and returns Unit.
 */
package sg.com.selsadex.composescreen.screen.discover.widgetdetail;

import app.coroutine.UnitObject;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SelectPositionAction implements Function0 {
    public final Function1 $onSelect;
    public final int $position;

    /**
     * Takes the position before the callback, the reverse of the field order.
     */
    public SelectPositionAction(int i, Function1 function1) {
        this.$onSelect = function1;
        this.$position = i;
    }

    @Override
    public final Object invoke() {
        this.$onSelect.invoke(Integer.valueOf(this.$position));
        return UnitObject.INSTANCE;
    }
}
