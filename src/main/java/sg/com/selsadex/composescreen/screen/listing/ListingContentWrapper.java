package sg.com.selsadex.composescreen.screen.listing;

import functions.DefinitionFunction;

import app.content.CardParseResult;

import app.card.CardCallbacks;

import app.models.tm.AutoplayState;

import androidx.compose.runtime.j_2;

import app.coroutine.UnitObject;

public final class ListingContentWrapper implements DefinitionFunction {
    public final int flags;
    public final CardCallbacks cardAdapter;
    public final int changedFlags;
    public final AutoplayState content;
    public final androidx.compose.ui.p_2 modifier;
    public final int startIndex;
    public final CardParseResult viewModel;

    public ListingContentWrapper(CardParseResult cardParseResult, CardCallbacks cardCallbacks, androidx.compose.ui.p_2 modifier, int flags, AutoplayState autoplayState, int startIndex, int changedFlags) {
        this.viewModel = cardParseResult;
        this.cardAdapter = cardCallbacks;
        this.modifier = modifier;
        this.flags = flags;
        this.content = autoplayState;
        this.startIndex = startIndex;
        this.changedFlags = changedFlags;
    }

    /**
     * The second argument must be an Integer, but its value is ignored.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        j_2 composer = (j_2) obj;
        ((Integer) obj2).intValue();
        // startIndex, with bit 0 forced on, is what reaches ComposeCardContent right after the
        // composer. changedFlags is passed last, unchanged.
        int intValue = androidx.compose.runtime.c_2.e0(this.startIndex | 1);
        AutoplayState autoplayState = this.content;
        int defaults = this.changedFlags;
        ListingComposablesKt.ComposeCardContent(this.viewModel, this.cardAdapter, this.modifier, this.flags, autoplayState, composer, intValue, defaults);
        return UnitObject.INSTANCE;
    }
}
