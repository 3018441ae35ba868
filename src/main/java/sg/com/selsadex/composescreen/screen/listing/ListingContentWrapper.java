/*
 * Holds the arguments of one ListingComposablesKt.ComposeCardContent call and repeats that call
 * with whatever composer is passed to invoke, returning Unit. Its invoke matches the (Composer,
 * Int) shape of a Compose restart block.
 */
package sg.com.selsadex.composescreen.screen.listing;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.content.CardParseResult;

import app.card.CardCallbacks;

import app.models.tm.AutoplayState;

import app.coroutine.UnitObject;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;

public final class ListingContentWrapper implements Function2 {
    public final int flags;
    public final CardCallbacks cardAdapter;
    public final int changedFlags;
    public final AutoplayState content;
    public final Modifier modifier;
    public final int startIndex;
    public final CardParseResult viewModel;

    public ListingContentWrapper(CardParseResult cardParseResult, CardCallbacks cardCallbacks, Modifier modifier, int flags, AutoplayState autoplayState, int startIndex, int changedFlags) {
        this.viewModel = cardParseResult;
        this.cardAdapter = cardCallbacks;
        this.modifier = modifier;
        this.flags = flags;
        this.content = autoplayState;
        this.startIndex = startIndex;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The Int argument is unboxed and otherwise ignored. startIndex gets bit 0 set and passes
        // through updateChangedFlags to become the $changed argument, while changedFlags fills the
        // final argument. Example: a startIndex of 6 becomes 7 before updateChangedFlags.
        int intValue = RecomposeScopeImplKt.updateChangedFlags(this.startIndex | 1);
        AutoplayState autoplayState = this.content;
        int defaults = this.changedFlags;
        ListingComposablesKt.ComposeCardContent(this.viewModel, this.cardAdapter, this.modifier, this.flags, autoplayState, composer, intValue, defaults);
        return UnitObject.INSTANCE;
    }
}
