/*
 * Restart body for four composables that each take a GoldItem and a Modifier:
 * WidgetDetailParts.trendCard and three WidgetListingComponents gold-card parts. The
 * caller-supplied variant picks the target, and the saved change flags are replayed with the
 * lowest bit set through updateChangedFlags. The integer second argument of invoke is only cast.
 */
package sg.com.selsadex.composescreen.screen.discover.widgetdetail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.coroutine.UnitObject;
import app.feed.model.GoldItem;
import sg.com.selsadex.composescreen.screen.discover.widgetlisting.WidgetListingComponents;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;

public final class MultiComposableLambda implements Function2 {
    // Selects which composable is restarted.
    public final int variant;
    public final GoldItem $item;
    public final Modifier $modifier;
    public final int $$changed;

    /**
     * Arguments are item, modifier, flags and variant, in that order. Unlike ListContentLambda,
     * variant is a plain parameter and is not checked here.
     */
    public MultiComposableLambda(GoldItem goldItem, Modifier modifier, int i, int variant) {
        this.variant = variant;
        this.$item = goldItem;
        this.$modifier = modifier;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // 0 trendCard, 1 GoldCardContent, 2 GoldCardHeader; any other value, negative included, goes to
        // GoldCardIcon.
        switch (this.variant) {
            case 0:
                // Each branch sends updateChangedFlags($$changed | 1). For example, a saved value
                // of 0 reaches the callee as updateChangedFlags(1), and 4 as
                // updateChangedFlags(5).
                WidgetDetailParts.trendCard(this.$item, this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return UnitObject.INSTANCE;
            case 1:
                WidgetListingComponents.GoldCardContent(this.$item, this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return UnitObject.INSTANCE;
            case 2:
                WidgetListingComponents.GoldCardHeader(this.$item, this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return UnitObject.INSTANCE;
            default:
                WidgetListingComponents.GoldCardIcon(this.$item, this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return UnitObject.INSTANCE;
        }
    }
}
