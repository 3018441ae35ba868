/*
 * Restart body for WidgetListingComponents.WidgetPagerSlot. It keeps the slot's NavController,
 * card list, constraint flag, PagerState, modifier, repeat count and two callbacks. When Compose
 * invokes it with a Composer, it calls the slot again with them and with refreshed change flags.
 * The integer second argument is only cast and does not reach the slot.
 */
package sg.com.selsadex.composescreen.screen.discover.widgetlisting;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.navigation.NavController;

import java.util.ArrayList;

import app.coroutine.UnitObject;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Re-runs WidgetPagerSlot with every captured value passed back in the constructor's order, plus
 * the composer and updated flags.
 */
public final class PagerScreenContent implements Function2 {
    public final NavController $navController;
    public final ArrayList $cardItems;
    public final boolean $applyConstraint;
    public final PagerState $pagerState;
    public final Modifier $parentModifier;
    public final int $repeatItem;
    /**
     * $onCardClick and $onPageChange are both Function1 and adjacent in the constructor, so
     * passing them in swapped order still compiles but exchanges their roles.
     */
    public final Function1 $onCardClick;
    public final Function1 $onPageChange;
    /**
     * Flags from the original call. They are never altered; each restart derives fresh flags from
     * them.
     */
    public final int $$changed;

    public PagerScreenContent(NavController navController, ArrayList arrayList, boolean z, PagerState pagerState, Modifier modifier, int i, Function1 function1, Function1 function12, int i2) {
        this.$navController = navController;
        this.$cardItems = arrayList;
        this.$applyConstraint = z;
        this.$pagerState = pagerState;
        this.$parentModifier = modifier;
        this.$repeatItem = i;
        this.$onCardClick = function1;
        this.$onPageChange = function12;
        this.$$changed = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // OR-ing in 1 sets the lowest flag bit, so saved flags 0 become 1 and 6 become 7 before
        // updateChangedFlags.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        WidgetListingComponents.WidgetPagerSlot(this.$navController, this.$cardItems, this.$applyConstraint, this.$pagerState, this.$parentModifier, this.$repeatItem, this.$onCardClick, this.$onPageChange, composer, iUpdateChangedFlags);
        return UnitObject.INSTANCE;
    }
}
