package sg.com.selsadex.composescreen.screen.discover.widgetlisting;

import functions.BooleanCallback;
import functions.DefinitionFunction;

import androidx.compose.foundation.pager.b_2;
import androidx.compose.runtime.j_2;
import androidx.navigation.NavController;

import java.util.ArrayList;

import app.coroutine.UnitObject;

/**
 * Re-runs WidgetPagerItems with every captured value passed back in the constructor's order, plus
 * the composer and updated flags.
 */
public final class PagerScreenContent implements DefinitionFunction {
    public final NavController $navController;
    public final ArrayList $cardItems;
    public final boolean $applyConstraint;
    public final b_2 $pagerState;
    public final androidx.compose.ui.p_2 $parentModifier;
    public final int $repeatItem;
    public final BooleanCallback $onCardClick;
    public final BooleanCallback $onPageChange;
    public final int $$changed;

    /**
     * All nine values are held unchanged; the two callbacks are told apart only by position, click
     * first and page change second.
     */
    public PagerScreenContent(NavController navController, ArrayList arrayList, boolean z, b_2 pagerState, androidx.compose.ui.p_2 modifier, int i, BooleanCallback function1, BooleanCallback function12, int i2) {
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
        j_2 composer = (j_2) obj;
        ((Integer) obj2).intValue();
        // Bit 1 is set before e0, e.g. $$changed 0 becomes 1.
        int iUpdateChangedFlags = androidx.compose.runtime.c_2.e0(this.$$changed | 1);
        WidgetListingComponents.WidgetPagerItems(this.$navController, this.$cardItems, this.$applyConstraint, this.$pagerState, this.$parentModifier, this.$repeatItem, this.$onCardClick, this.$onPageChange, composer, iUpdateChangedFlags);
        return UnitObject.INSTANCE;
    }
}
