/*
 * Finishes a left swipe. It advances the page index by one, rebuilds the stack around the new
 * index with direction NoneLeft, and reports the new position to the card callbacks.
 */
package sg.com.selsadex.composescreen.screen.listing.containers;

import app.content.ArticleData2;

import app.content.CardParseResult;

import app.card.CardCallbacks;

import app.util.helpers.AppUtils;

import rewards.container.StackedSwipeContainer;


import app.coroutine.UnitObject;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;

public final class SwipeLeftAction implements Function0 {
    public final StackedSwipeContainer stackModel;
    public final CardParseResult deck;
    public final CardCallbacks cardAdapter;
    public final MutableState indexState;
    public final MutableState stackState;

    public SwipeLeftAction(StackedSwipeContainer stackedSwipeContainer, CardParseResult cardParseResult, CardCallbacks cardCallbacks, MutableState indexState, MutableState stackState) {
        this.stackModel = stackedSwipeContainer;
        this.deck = cardParseResult;
        this.cardAdapter = cardCallbacks;
        this.indexState = indexState;
        this.stackState = stackState;
    }

    @Override
    public final Object invoke() {
        this.indexState.setValue(Integer.valueOf(ListingContainers.getCurrentPage(this.indexState) + 1));
        // The index is written first so that sublistAround reads the new page. Example: page 2
        // becomes 3, and the stack becomes the window of stackModel.getCards() that sublistAround
        // returns for 3.
        this.stackState.setValue(new SwipeCards(SwipeDirection.NoneLeft, ListingContainers.sublistAround(((Number) this.indexState.getValue()).intValue(), this.stackModel.getCards())));
        ArticleData2 originalDescriptor = AppUtils.getOriginalDescriptor(this.deck);
        if (originalDescriptor != null) {
            // The reported position is one-based, so index 3 reports 4. If the deck yields no
            // original descriptor, no callback is made.
            this.cardAdapter.onCardClick(originalDescriptor, ((Number) this.indexState.getValue()).intValue() + 1);
        }
        return UnitObject.INSTANCE;
    }
}
