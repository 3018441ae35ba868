/*
 * Adapts a one-argument callback into a no-argument function that, when invoked, passes a fixed
 * SectionItem to it and returns the Unit singleton.
 */
package app.compose.section;


import app.coroutine.UnitObject;

import sg.com.selsadex.composescreen.model.SectionItem;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SectionItemAction implements Function0 {
    public final Function1 action;
    public final SectionItem item;
    public final int kind;

    public SectionItemAction(Function1 callback, SectionItem item, int kind) {
        this.kind = kind;
        this.action = callback;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        // Every branch does the same thing, so kind 0, kind 1 and any other value all end in
        // action.invoke(item).
        switch (kind) {
            case 1: {
                action.invoke(item);
                return UnitObject.INSTANCE;
            }
            default: {
                action.invoke(item);
                return UnitObject.INSTANCE;
            }
            case 0: {
                action.invoke(item);
                return UnitObject.INSTANCE;
            }
        }
    }
}
