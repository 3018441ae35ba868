/*
 * Composes one swipeable card of a stacked deck. It pads and sizes the card, attaches a remembered
 * StackedSwipeGestures pointer handler, and renders a Material Card whose body is a
 * DialogCardContent. The gesture handler and the card body receive the same stackState and
 * indexState objects, and the body also gets directionState, so a swipe's index and stack changes
 * reach the visible card. invoke matches the (Composer, Int) shape of a composable lambda and
 * honours the composer's skip request.
 */
package sg.com.selsadex.composescreen.screen.listing.containers;

import androidx.compose.runtime.Composer;

import app.content.CardParseResult;

import app.card.CardCallbacks;

import rewards.container.StackedSwipeContainer;


import sg.com.selsadex.appbt.utils.dialog.DialogCardContent;

import app.coroutine.UnitObject;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;

public final class StackedSwipeContent implements Function2 {
    public final PaddingValues columnScope;
    public final float offsetThreshold;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final androidx.compose.animation.core.Animatable swipeSpec;
    public final MutableState stackState;
    public final StackedSwipeContainer stackModel;
    public final CardParseResult deck;
    public final CardCallbacks cardLayout;
    public final MutableState indexState;
    public final ComposableLambda content;
    public final MutableState directionState;

    public StackedSwipeContent(PaddingValues columnScope, float f, kotlinx.coroutines.CoroutineScope scope, androidx.compose.animation.core.Animatable swipeSpec, MutableState stackState, StackedSwipeContainer stackedSwipeContainer, CardParseResult cardParseResult, CardCallbacks cardCallbacks, MutableState indexState, ComposableLambda content, MutableState directionState) {
        this.columnScope = columnScope;
        this.offsetThreshold = f;
        this.scope = scope;
        this.swipeSpec = swipeSpec;
        this.stackState = stackState;
        this.stackModel = stackedSwipeContainer;
        this.deck = cardParseResult;
        this.cardLayout = cardCallbacks;
        this.indexState = indexState;
        this.content = content;
        this.directionState = directionState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        UnitObject unit = UnitObject.INSTANCE;
        // When the low two flag bits equal 2 and the composer allows skipping, the whole group is
        // skipped; any other combination composes the card.
        if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
            // Padding from columnScope comes first, then offsetThreshold goes to
            // ModifierCalls.size, so the size applies inside the padding.
            Modifier sizedModifier = app.compose.ModifierCalls.size(androidx.compose.foundation.layout.PaddingKt.padding(Modifier.Companion, this.columnScope), this.offsetThreshold);
            Composer impl = composer;
            impl.startReplaceGroup(1421046631);
            // The handler is rebuilt when the scope, swipeSpec, stackModel or cardLayout instance
            // changes, when stackState or deck compare unequal, or when nothing has been
            // remembered yet. The non-short-circuit | makes every changed() call run, since each
            // one records its value in the composer's slot table.
            boolean invalid = impl.changedInstance(this.scope) | impl.changedInstance(this.swipeSpec) | impl.changed(this.stackState) | impl.changedInstance(this.stackModel) | impl.changed(this.deck) | impl.changedInstance(this.cardLayout);
            Object remembered = impl.rememberedValue();
            if (invalid || remembered == Composer.Companion.getEmpty()) {
                remembered = new StackedSwipeGestures(this.scope, this.swipeSpec, this.indexState, this.stackModel, this.deck, this.cardLayout, this.stackState);
                impl.updateRememberedValue(remembered);
            }
            Function2 swipeHandler = (Function2) remembered;
            impl.endReplaceGroup();
            Modifier swipeModifier = androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt.pointerInput(sizedModifier, unit, swipeHandler);
            androidx.compose.material3.CardElevation cardStyle = app.compose.MaterialCalls.cardElevation(1, impl);
            // The Int overload takes a percentage, so each corner is rounded by 10% of the card's
            // shorter side.
            androidx.compose.foundation.shape.RoundedCornerShape cardShape = androidx.compose.foundation.shape.RoundedCornerShapeKt.RoundedCornerShape(10);
            // The body lambda is remembered under its own key and receives deck, cardLayout,
            // content, stackModel, stackState and directionState.
            androidx.compose.material3.CardKt.Card(swipeModifier, cardShape, null, cardStyle, null, (kotlin.jvm.functions.Function3) ComposableLambdaKt.rememberComposableLambda(-1988470584, true, new DialogCardContent(this.deck, this.cardLayout, this.content, this.stackModel, this.stackState, this.directionState), impl, 54), impl, 196608, 20);
        } else {
            composer.skipToGroupEnd();
        }
        return unit;
    }
}
