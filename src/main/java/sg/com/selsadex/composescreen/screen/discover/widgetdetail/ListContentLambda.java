/*
 * Restart body for two WidgetDetailParts list composables that take the same inputs: variant 0
 * restarts flowList and variant 1 restarts itemRow. The two constructors differ only in the order
 * of index and modifier, and that order alone fixes variant. Both callees receive index, updated
 * flags, callback, composer, modifier and card list, in that order.
 */
package sg.com.selsadex.composescreen.screen.discover.widgetdetail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import java.util.ArrayList;

import app.coroutine.UnitObject;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListContentLambda implements Function2 {
    // Selects which composable is restarted.
    public final int variant;
    public final ArrayList $cardItems;
    public final int $index;
    public final Modifier $modifier;
    public final Function1 $onSelect;
    public final int $$changed;

    /**
     * Index-before-modifier overload, which sets variant 0 and so flowList.
     */
    public ListContentLambda(ArrayList arrayList, int i, Modifier modifier, Function1 function1, int i2) {
        this.variant = 0;
        this.$cardItems = arrayList;
        this.$index = i;
        this.$modifier = modifier;
        this.$onSelect = function1;
        this.$$changed = i2;
    }

    /**
     * Modifier-before-index overload, which sets variant 1 and so itemRow. Swapping the int and
     * Modifier at a call site quietly selects the other composable.
     */
    public ListContentLambda(ArrayList arrayList, Modifier modifier, int i, Function1 function1, int i2) {
        this.variant = 1;
        this.$cardItems = arrayList;
        this.$modifier = modifier;
        this.$index = i;
        this.$onSelect = function1;
        this.$$changed = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only 0 or 1 is ever stored, so the default branch serves variant 1.
        switch (this.variant) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    // The second argument of invoke is cast but not used. The flags passed on are
                    // updateChangedFlags($$changed | 1).
                    WidgetDetailParts.flowList(this.$index, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$onSelect, composer, this.$modifier, this.$cardItems);
                    return UnitObject.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    WidgetDetailParts.itemRow(this.$index, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$onSelect, composer, this.$modifier, this.$cardItems);
                    return UnitObject.INSTANCE;
                }
        }
    }
}
