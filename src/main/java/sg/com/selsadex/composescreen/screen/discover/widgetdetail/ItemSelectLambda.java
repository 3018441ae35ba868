package sg.com.selsadex.composescreen.screen.discover.widgetdetail;

import app.coroutine.UnitObject;
import functions.BooleanCallback;
import functions.ZeroArgFunction;
import app.feed.model.CurrencyItem;
import app.util4.AppHelper;

/**
 * Each call converts $item with toArticleCardInfo and hands the result to $onClick, then returns
 * UnitObject.INSTANCE.
 */
public final class ItemSelectLambda implements ZeroArgFunction {
    public final int variant;
    public final BooleanCallback $onClick;
    public final CurrencyItem $item;

    public ItemSelectLambda(BooleanCallback function1, CurrencyItem currencyItem, int variant) {
        this.variant = variant;
        this.$onClick = function1;
        this.$item = currencyItem;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.$onClick.invoke(AppHelper.toArticleCardInfo(this.$item));
                return UnitObject.INSTANCE;
            default:
                this.$onClick.invoke(AppHelper.toArticleCardInfo(this.$item));
                return UnitObject.INSTANCE;
        }
    }
}
