/*
 * Click action that converts the captured GoldItem with AppHelper.toWordCardInfo and hands the
 * result to $onClick, then returns Unit.
 */
package sg.com.selsadex.composescreen.screen.discover.widgetdetail;

import app.coroutine.UnitObject;
import app.feed.model.GoldItem;
import app.util4.AppHelper;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ItemSelectFallbackLambda implements Function0 {
    public final int variant;
    public final Function1 $onClick;
    public final GoldItem $item;

    /**
     * The constructor takes the callback, then the item, then variant.
     */
    public ItemSelectFallbackLambda(Function1 function1, GoldItem goldItem, int variant) {
        this.variant = variant;
        this.$onClick = function1;
        this.$item = goldItem;
    }

    @Override
    public final Object invoke() {
        // Both branches make the same call, so any variant value gives the same result.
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
