/*
 * Restart lambda for CardLayouts.ItemCard or ItemRow; it reruns the chosen call with the Composer
 * it receives and ignores the second argument.
 */
package sg.com.selsadex.composescreen.card.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import items.CardItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import layouts.CardLayouts;
import androidx.compose.ui.Modifier;

/**
 * kind 0 calls CardLayouts.ItemCard; any other kind calls CardLayouts.ItemRow with the same
 * captured arguments.
 */
public final class VideoCardPreviewLambda implements Function2 {
    public final int kind;
    public final CardItem item;
    public final Modifier modifier;
    /**
     * Both callbacks are handed to the layout in this order, first then second.
     */
    public final Function1 firstCallback;
    public final Function1 secondCallback;
    public final int changed;

    /**
     * Constructor order is changed, kind, first callback, second callback, item, modifier; the two
     * callbacks share a type, so swapping them still compiles.
     */
    public VideoCardPreviewLambda(int changed, int kind, Function1 firstCallback, Function1 secondCallback, CardItem item,
            Modifier modifier) {
        this.kind = kind;
        this.item = item;
        this.modifier = modifier;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                // ORing 1 forces the rerun before updateChangedFlags adapts the captured mask.
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                CardLayouts.ItemCard(this.item, this.modifier, this.firstCallback, this.secondCallback, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                // Same flag handling as kind 0; only the layout that is called differs.
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                CardLayouts.ItemRow(this.item, this.modifier, this.firstCallback, this.secondCallback, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
