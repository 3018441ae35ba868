/*
 * Reacts to one horizontal drag amount by choosing a left swipe, a right swipe or nothing. A swipe
 * runs a 300 ms fast-out-slow-in tween of offsetAnimation through SwipeLaunches.onSwipe in the
 * given scope, paired with a SwipeLeftAction or SwipeRightAction built from the shared stack and
 * index states.
 */
package sg.com.selsadex.composescreen.screen.listing.containers;


import app.content.CardParseResult;

import app.card.CardCallbacks;

import rewards.container.StackedSwipeContainer;

import androidx.compose.animation.core.Animatable;
import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.EasingKt;
import androidx.compose.animation.core.TweenSpec;
import androidx.compose.ui.input.pointer.PointerInputChange;

import kotlinx.coroutines.CoroutineScope;

import app.coroutine.UnitObject;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function2;

public final class SwipeGestureHandler implements Function2 {
    public final CoroutineScope scope;
    public final Animatable offsetAnimation;
    public final MutableState stackState;
    public final StackedSwipeContainer onSwiped;
    public final CardParseResult deck;
    public final CardCallbacks cardLayout;
    public final MutableState indexState;

    public SwipeGestureHandler(CoroutineScope scope, Animatable offsetAnimation, MutableState stackState, StackedSwipeContainer stackedSwipeContainer, CardParseResult cardParseResult, CardCallbacks cardCallbacks, MutableState indexState) {
        this.scope = scope;
        this.offsetAnimation = offsetAnimation;
        this.stackState = stackState;
        this.onSwiped = stackedSwipeContainer;
        this.deck = cardParseResult;
        this.cardLayout = cardCallbacks;
        this.indexState = indexState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PointerInputChange pointerChange = (PointerInputChange) obj;
        // The drag value must be a non-null Float, or unboxing throws. A value at or below -6 goes
        // left only if the stack holds more than one card, and one at or above 6 goes right only
        // if the current page is not 0. Examples: -8 with three cards goes left, 10 on page 0 does
        // nothing, and 4 does nothing.
        float floatValue = (Float) obj2;
        CoroutineScope scope = this.scope;
        Animatable offsetAnimation = this.offsetAnimation;
        MutableState stackState = this.stackState;
        StackedSwipeContainer stackedSwipeContainer = this.onSwiped;
        CardParseResult cardParseResult = this.deck;
        CardCallbacks cardCallbacks = this.cardLayout;
        MutableState indexState = this.indexState;
        // a left drag moves to the next card, a right drag back to the previous one
        if (floatValue <= -6.0f && ((SwipeCards) stackState.getValue()).swipeCardList.size() > 1) {
            // Direction becomes Left on the current card list before the animation starts; the
            // list itself stays until SwipeLeftAction replaces it.
            stackState.setValue(new SwipeCards(SwipeDirection.Left, ((SwipeCards) stackState.getValue()).swipeCardList));
            SwipeLeftAction onDone = new SwipeLeftAction(stackedSwipeContainer, cardParseResult, cardCallbacks, indexState, stackState);
            TweenSpec animationSpec = AnimationSpecKt.tween(300, 0, EasingKt.getFastOutSlowInEasing());
            // Both branches use the same spec arguments. Each hands its follow-up action to
            // SwipeLaunches.onSwipe instead of running it here.
            SwipeLaunches.onSwipe(scope, offsetAnimation, animationSpec, onDone);
        } else if (floatValue >= 6.0f && ListingContainers.getCurrentPage(indexState) != 0) {
            // No direction is written before this animation, because SwipeRightAction writes
            // NoneRight itself.
            SwipeRightAction onDone2 = new SwipeRightAction(stackedSwipeContainer, scope, cardParseResult, cardCallbacks, indexState, stackState);
            TweenSpec animationSpec2 = AnimationSpecKt.tween(300, 0, EasingKt.getFastOutSlowInEasing());
            SwipeLaunches.onSwipe(scope, offsetAnimation, animationSpec2, onDone2);
        }
        return UnitObject.INSTANCE;
    }
}
