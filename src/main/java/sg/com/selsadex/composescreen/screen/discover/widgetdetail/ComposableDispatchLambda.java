/*
 * Restart body for two card composables that take a CurrencyItem and a Modifier. When Compose
 * invokes it with a Composer, it calls either WidgetDetailParts.widgetCard or
 * WidgetListingComponents.CurrencyCardImage with the saved item, modifier and change flags, and
 * variant picks which one. The integer second argument is only cast; the saved $$changed value is
 * what reaches the callee.
 */
package sg.com.selsadex.composescreen.screen.discover.widgetdetail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.coroutine.UnitObject;
import app.feed.model.CurrencyItem;
import sg.com.selsadex.composescreen.screen.discover.widgetlisting.WidgetListingComponents;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;

public final class ComposableDispatchLambda implements Function2 {
    // Selects which composable is restarted.
    public final int variant;
    public final CurrencyItem $item;
    public final Modifier $modifier;
    /**
     * Change flags captured at the original call. Each invoke sends updateChangedFlags($$changed |
     * 1), so the stored value itself is never altered.
     */
    public final int $$changed;

    /**
     * Argument order is item, modifier, flags, then variant last.
     */
    public ComposableDispatchLambda(CurrencyItem currencyItem, Modifier modifier, int i, int variant) {
        this.variant = variant;
        this.$item = currencyItem;
        this.$modifier = modifier;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // 0 runs widgetCard; every other value, not just 1, falls to CurrencyCardImage.
        switch (this.variant) {
            case 0:
                WidgetDetailParts.widgetCard(this.$item, this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return UnitObject.INSTANCE;
            default:
                WidgetListingComponents.CurrencyCardImage(this.$item, this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return UnitObject.INSTANCE;
        }
    }
}
