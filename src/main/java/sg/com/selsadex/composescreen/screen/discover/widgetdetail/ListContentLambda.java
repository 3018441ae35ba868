package sg.com.selsadex.composescreen.screen.discover.widgetdetail;

import androidx.compose.runtime.j_2;

import java.util.ArrayList;

import app.coroutine.UnitObject;
import functions.BooleanCallback;
import functions.DefinitionFunction;

/**
 * The two constructors differ only in whether the int or the modifier comes first, and that order
 * alone sets the variant.
 */
public final class ListContentLambda implements DefinitionFunction {
    // Selects which composable is restarted.
    public final int variant;
    public final ArrayList $cardItems;
    public final int $index;
    public final androidx.compose.ui.p_2 $modifier;
    public final BooleanCallback $onSelect;
    public final int $$changed;

    /**
     * Int before modifier selects variant 0, which runs flowList.
     */
    public ListContentLambda(ArrayList arrayList, int i, androidx.compose.ui.p_2 modifier, BooleanCallback function1, int i2) {
        this.variant = 0;
        this.$cardItems = arrayList;
        this.$index = i;
        this.$modifier = modifier;
        this.$onSelect = function1;
        this.$$changed = i2;
    }

    /**
     * Modifier before int selects variant 1, which runs itemRow; swapping the two arguments at a
     * call site silently switches composables.
     */
    public ListContentLambda(ArrayList arrayList, androidx.compose.ui.p_2 modifier, int i, BooleanCallback function1, int i2) {
        this.variant = 1;
        this.$cardItems = arrayList;
        this.$modifier = modifier;
        this.$index = i;
        this.$onSelect = function1;
        this.$$changed = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                {
                    j_2 composer = (j_2) obj;
                    ((Integer) obj2).intValue();
                    // flowList and itemRow take arguments in a different order from the fields:
                    // index, flags, callback, composer, modifier, items.
                    WidgetDetailComposables2.flowList(this.$index, androidx.compose.runtime.c_2.e0(this.$$changed | 1), this.$onSelect, composer, this.$modifier, this.$cardItems);
                    return UnitObject.INSTANCE;
                }
            default:
                {
                    j_2 composer = (j_2) obj;
                    ((Integer) obj2).intValue();
                    WidgetDetailComposables2.itemRow(this.$index, androidx.compose.runtime.c_2.e0(this.$$changed | 1), this.$onSelect, composer, this.$modifier, this.$cardItems);
                    return UnitObject.INSTANCE;
                }
        }
    }
}
