/*
 * Packs the arguments of one of three screen composables so they can be called later as a
 * two-argument function taking a Composer. The constructor used fixes kind: the string constructor
 * sets 0, the NavController constructor 1 and the list constructor 2. invoke then casts the shared
 * fields back and calls SignupPromptDialog, DiscoverDetailContent or FeedListing. Every field is
 * final and kind is set only by those constructors, so an instance's fields always match the casts
 * in its branch.
 */
package sg.com.selsadex.appbt.utils.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavController;

import app.card.CardCallbacks;
import app.coroutine.ClickListener;
import app.coroutine.UnitObject;
import functions.BooleanCallback;
import functions.DefinitionFunction;
import functions.ZeroArgFunction;
import app.models.tm.AutoplayState;
import java.util.List;
import sg.com.selsadex.composescreen.screen.discover.DiscoverScreens;
import sg.com.selsadex.composescreen.screen.discover.DiscoverViewModel;
import sg.com.selsadex.composescreen.screen.listing.ListingComposablesKt;

public final class DialogContent implements DefinitionFunction {

    // Selects which composable this lambda renders.
    public final int kind;

    /**
     * These four Object slots change meaning by kind. Kind 0 keeps the three strings and the
     * Integer. Kind 1 keeps the item id, the NavController, the DiscoverViewModel and the first
     * BooleanCallback. Kind 2 keeps the two lists, the AutoplayState and the CardCallbacks.
     */
    public final Object second;
    public final Object first;
    public final Object third;
    public final Object fourth;
    /**
     * In kinds 0 and 2, parameter2 is the flag value and parameter3 the trailing int. In kind 1,
     * parameter2 is the index and parameter3 the flag value.
     */
    public final int parameter2;
    public final Modifier modifier;
    public final int parameter3;
    public final ClickListener onPrimary;
    public final ClickListener onSecondary;


    /**
     * Sets kind 1. Its single trailing int i becomes parameter3, the flag value, while index goes
     * to parameter2.
     */
    public DialogContent(NavController navController, String itemId, int index, Modifier modifier, DiscoverViewModel onRetry, BooleanCallback onNavigateToSubscription, BooleanCallback onBack, BooleanCallback onImageLoad, int i) {
        kind = 1;
        this.first = navController;
        this.second = itemId;
        this.parameter2 = index;
        this.modifier = modifier;

        this.third = onRetry;
        this.fourth = onNavigateToSubscription;
        this.onPrimary = onBack;
        this.onSecondary = onImageLoad;
        this.parameter3 = i;
    }

    /**
     * Sets kind 0, with i stored as parameter2 and i2 as parameter3.
     */
    public DialogContent(String string, String string2, String string3, Integer integer, Modifier modifier, ZeroArgFunction zeroArgFunction, ZeroArgFunction zeroArgFunction2, int i, int i2) {
        kind = 0;
        this.second = string;
        this.first = string2;
        this.third = string3;
        this.fourth = integer;
        this.modifier = modifier;
        this.onPrimary = zeroArgFunction;
        this.onSecondary = zeroArgFunction2;
        this.parameter2 = i;
        this.parameter3 = i2;
    }

    public DialogContent(List list, AutoplayState autoplayState, CardCallbacks cardCallbacks, Modifier modifier, List list2, ZeroArgFunction zeroArgFunction, ZeroArgFunction zeroArgFunction2, int i, int i2) {
        kind = 2;
        this.second = list;
        this.first = autoplayState;
        this.third = cardCallbacks;
        this.modifier = modifier;
        this.fourth = list2;
        this.onPrimary = zeroArgFunction;
        this.onSecondary = zeroArgFunction2;
        this.parameter2 = i;
        this.parameter3 = i2;
    }

    @Override
    public final Object invoke(Object composer, Object i) {
        Composer composer2;
        int i2;
        switch (kind) {
            case 0:
                composer2 = (Composer) composer;
                i2 = 1;
                // The texts go out in constructor order: string from second, string2 from first
                // and string3 from third. Swapping first and second in the constructor would swap
                // the first two texts.
                SignupPromptDialogKt.SignupPromptDialog((String) this.second, (String) this.first, (String) this.third, (Integer) this.fourth, this.modifier, (ZeroArgFunction) this.onPrimary, (ZeroArgFunction) this.onSecondary, composer2, androidx.compose.runtime.c_2.e0(i2 | this.parameter2), this.parameter3);
                return UnitObject.INSTANCE;
            case 1:
                composer2 = (Composer) composer;
                i2 = 1;
                // Kind 1 passes parameter3 as its flag value and no trailing int, unlike the other
                // two branches.
                DiscoverScreens.DiscoverDetailContent((NavController) this.first, (String) this.second, this.parameter2, this.modifier, (DiscoverViewModel) this.third, (BooleanCallback) this.fourth, (BooleanCallback) this.onPrimary, (BooleanCallback) this.onSecondary, composer2, androidx.compose.runtime.c_2.e0(i2 | this.parameter3));
                return UnitObject.INSTANCE;
            default:
                composer2 = (Composer) composer;
                i2 = 1;
                ListingComposablesKt.FeedListing((List) this.second, (AutoplayState) this.first, (CardCallbacks) this.third, this.modifier, (List) this.fourth, (ZeroArgFunction) this.onPrimary, (ZeroArgFunction) this.onSecondary, composer2, androidx.compose.runtime.c_2.e0(i2 | this.parameter2), this.parameter3);
                return UnitObject.INSTANCE;
        }
    }
}
