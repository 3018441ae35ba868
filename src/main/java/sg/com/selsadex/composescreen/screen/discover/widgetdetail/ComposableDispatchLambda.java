package sg.com.selsadex.composescreen.screen.discover.widgetdetail;

import androidx.compose.runtime.j_2;

import app.coroutine.UnitObject;
import functions.DefinitionFunction;
import app.feed.model.CurrencyItem;
import sg.com.selsadex.composescreen.screen.discover.widgetlisting.WidgetListingComponents;

/**
 * Re-runs a card composable for a CurrencyItem with the captured item, modifier and flags.
 */
public final class ComposableDispatchLambda implements DefinitionFunction {
    // Selects which composable is restarted.
    public final int variant;
    public final CurrencyItem $item;
    public final androidx.compose.ui.p_2 $modifier;
    public final int $$changed;

    public ComposableDispatchLambda(CurrencyItem currencyItem, androidx.compose.ui.p_2 modifier, int i, int variant) {
        this.variant = variant;
        this.$item = currencyItem;
        this.$modifier = modifier;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        j_2 composer = (j_2) obj;
        ((Integer) obj2).intValue();
        // 0 runs widgetCard; every other value, not just 1, falls to CurrencyWidgetItem.
        switch (this.variant) {
            case 0:
                // The lowest bit is forced on before e0, e.g. $$changed 6 is passed in as 7.
                WidgetDetailComposables2.widgetCard(this.$item, this.$modifier, composer, androidx.compose.runtime.c_2.e0(this.$$changed | 1));
                return UnitObject.INSTANCE;
            default:
                WidgetListingComponents.CurrencyWidgetItem(this.$item, this.$modifier, composer, androidx.compose.runtime.c_2.e0(this.$$changed | 1));
                return UnitObject.INSTANCE;
        }
    }
}
