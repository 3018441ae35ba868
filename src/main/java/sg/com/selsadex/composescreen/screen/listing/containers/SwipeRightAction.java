/*
 * Finishes a right swipe. It moves the page index back by one, rebuilds the stack around it with
 * direction NoneRight, hands the updated stack state to SwipeLaunches.swipeRight in the given
 * scope, then reports the new position to the card callbacks.
 */
package sg.com.selsadex.composescreen.screen.listing.containers;

import app.content.ArticleData2;

import app.content.CardParseResult;

import app.card.CardCallbacks;

import app.util.helpers.AppUtils;

import rewards.container.StackedSwipeContainer;


import kotlinx.coroutines.CoroutineScope;

import app.coroutine.UnitObject;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;

public final class SwipeRightAction implements Function0 {
    public final StackedSwipeContainer stackModel;
    public final CoroutineScope scope;
    public final CardParseResult deck;
    public final CardCallbacks cardAdapter;
    public final MutableState indexState;
    public final MutableState stackState;

    public SwipeRightAction(StackedSwipeContainer stackedSwipeContainer, CoroutineScope scope, CardParseResult cardParseResult, CardCallbacks cardCallbacks, MutableState indexState, MutableState stackState) {
        this.stackModel = stackedSwipeContainer;
        this.scope = scope;
        this.deck = cardParseResult;
        this.cardAdapter = cardCallbacks;
        this.indexState = indexState;
        this.stackState = stackState;
    }

    @Override
    public final Object invoke() {
        // SwipeGestureHandler builds this action only when getCurrentPage reports a page other
        // than 0, which keeps that path from pushing the index below 0. Example: page 3 becomes 2.
        this.indexState.setValue(Integer.valueOf(ListingContainers.getCurrentPage(this.indexState) - 1));
        this.stackState.setValue(new SwipeCards(SwipeDirection.NoneRight, ListingContainers.sublistAround(((Number) this.indexState.getValue()).intValue(), this.stackModel.getCards())));
        // swipeRight runs after the stack has been replaced, so it receives the NoneRight state.
        SwipeLaunches.swipeRight(this.scope, this.stackState);
        ArticleData2 originalDescriptor = AppUtils.getOriginalDescriptor(this.deck);
        if (originalDescriptor != null) {
            // The position is one-based, so index 2 reports 3. The callback is skipped when the
            // deck yields no original descriptor.
            this.cardAdapter.onCardClick(originalDescriptor, ((Number) this.indexState.getValue()).intValue() + 1);
        }
        return UnitObject.INSTANCE;
    }
}
