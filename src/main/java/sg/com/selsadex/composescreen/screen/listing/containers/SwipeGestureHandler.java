package sg.com.selsadex.composescreen.screen.listing.containers;


import app.content.CardParseResult;

import app.card.CardCallbacks;

import rewards.container.StackedSwipeContainer;

import androidx.compose.animation.core.a0_2;
import androidx.compose.ui.input.pointer.m_2;

import kotlinx.coroutines.A_2;
import kotlinx.coroutines.B_2;

import app.coroutine.UnitObject;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function2;

public final class SwipeGestureHandler implements Function2 {
    public final A_2 scope;
    public final androidx.compose.animation.core.a_2 offsetAnimation;
    public final MutableState stackState;
    public final StackedSwipeContainer onSwiped;
    public final CardParseResult deck;
    public final CardCallbacks cardLayout;
    public final MutableState indexState;

    public SwipeGestureHandler(A_2 scope, androidx.compose.animation.core.a_2 offsetAnimation, MutableState stackState, StackedSwipeContainer stackedSwipeContainer, CardParseResult cardParseResult, CardCallbacks cardCallbacks, MutableState indexState) {
        this.scope = scope;
        this.offsetAnimation = offsetAnimation;
        this.stackState = stackState;
        this.onSwiped = stackedSwipeContainer;
        this.deck = cardParseResult;
        this.cardLayout = cardCallbacks;
        this.indexState = indexState;
    }

    /**
     * The second argument is the drag amount, and values strictly between -6 and 6 do nothing.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        m_2 pointerChange = (m_2) obj;
        float floatValue = (Float) obj2;
        A_2 scope = this.scope;
        androidx.compose.animation.core.a_2 offsetAnimation = this.offsetAnimation;
        MutableState stackState = this.stackState;
        StackedSwipeContainer stackedSwipeContainer = this.onSwiped;
        CardParseResult cardParseResult = this.deck;
        CardCallbacks cardCallbacks = this.cardLayout;
        MutableState indexState = this.indexState;
        // a left drag moves to the next card, a right drag back to the previous one
        if (floatValue <= -6.0f && ((SwipeCards) stackState.getValue()).swipeCardList.size() > 1) {
            // Direction is set to Left before the animation is launched. The right branch leaves
            // stackState alone until its action runs.
            stackState.setValue(new SwipeCards(SwipeDirection.Left, ((SwipeCards) stackState.getValue()).swipeCardList));
            SwipeLeftAction onDone = new SwipeLeftAction(stackedSwipeContainer, cardParseResult, cardCallbacks, indexState, stackState);
            a0_2 animationSpec = androidx.compose.animation.core.b_2.t(300, 0, null, 6);
            // Both branches use the same spec arguments. Each hands its follow-up action to
            // TMStackedSwipeContainerKt$onSwipe$1 instead of running it here.
            B_2.z(scope, null, null, new TMStackedSwipeContainerKt$onSwipe$1(offsetAnimation, animationSpec, onDone, null), 3);
        } else if (floatValue >= 6.0f && ListingContainers.getCurrentPage(indexState) != 0) {
            SwipeRightAction onDone2 = new SwipeRightAction(stackedSwipeContainer, scope, cardParseResult, cardCallbacks, indexState, stackState);
            a0_2 animationSpec2 = androidx.compose.animation.core.b_2.t(300, 0, null, 6);
            B_2.z(scope, null, null, new TMStackedSwipeContainerKt$onSwipe$1(offsetAnimation, animationSpec2, onDone2, null), 3);
        }
        return UnitObject.INSTANCE;
    }
}
