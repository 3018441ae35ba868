package sg.com.selsadex.composescreen.screen.discover.widgetdetail;

import app.coroutine.UnitObject;
import functions.BooleanCallback;
import functions.ZeroArgFunction;
import app.feed.model.GoldItem;
import app.util4.AppHelper;

/**
 * Each call converts $item with toWordCardInfo and passes the result to $onClick, then returns
 * UnitObject.INSTANCE.
 */
public final class ItemSelectFallbackLambda implements ZeroArgFunction {
    public final int variant;
    public final BooleanCallback $onClick;
    public final GoldItem $item;

    public ItemSelectFallbackLambda(BooleanCallback function1, GoldItem goldItem, int variant) {
        this.variant = variant;
        this.$onClick = function1;
        this.$item = goldItem;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.$onClick.invoke(AppHelper.toWordCardInfo(this.$item));
                return UnitObject.INSTANCE;
            default:
                this.$onClick.invoke(AppHelper.toWordCardInfo(this.$item));
                return UnitObject.INSTANCE;
        }
    }
}
