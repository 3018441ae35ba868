package sg.com.selsadex.composescreen.screen.listing.containers;

import functions.DefinitionFunction;

import app.content.CardParseResult;

import app.card.CardCallbacks;

import rewards.container.StackedSwipeContainer;

import androidx.compose.foundation.layout.Y_2;
import androidx.compose.foundation.layout.g0;
import androidx.compose.runtime.X_2;
import androidx.compose.runtime.n_2;
import androidx.compose.ui.input.pointer.u_2;
import androidx.compose.ui.m_2;

import sg.com.selsadex.appbt.utils.dialog.DialogCardContent;

import app.coroutine.UnitObject;

/**
 * This lays out the current card in the column with the swipe handler attached to it.
 */
public final class StackedSwipeContent implements DefinitionFunction {
    public final Y_2 columnScope;
    public final float offsetThreshold;
    public final kotlinx.coroutines.internal.e_2 scope;
    public final androidx.compose.animation.core.a_2 swipeSpec;
    public final X_2 stackState;
    public final StackedSwipeContainer stackModel;
    public final CardParseResult deck;
    public final CardCallbacks cardLayout;
    public final X_2 indexState;
    public final androidx.compose.runtime.internal.a_2 content;
    public final X_2 directionState;

    public StackedSwipeContent(Y_2 columnScope, float f, kotlinx.coroutines.internal.e_2 scope, androidx.compose.animation.core.a_2 swipeSpec, X_2 stackState, StackedSwipeContainer stackedSwipeContainer, CardParseResult cardParseResult, CardCallbacks cardCallbacks, X_2 indexState, androidx.compose.runtime.internal.a_2 content, X_2 directionState) {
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
        androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) obj;
        UnitObject unit = UnitObject.INSTANCE;
        // Work is skipped only when the low two bits of the flags equal 2 and the composer's y()
        // check passes. Otherwise the card is built.
        if ((((Number) obj2).intValue() & 3) != 2 || !((n_2) composer).y()) {
            androidx.compose.ui.p_2 sizedModifier = g0.l(androidx.compose.foundation.layout.b_2.t(m_2.a, this.columnScope), this.offsetThreshold);
            n_2 impl = (n_2) composer;
            impl.R(1421046631);
            // Uses | rather than || so that every comparison runs on each pass. The handler is
            // rebuilt only when one of these six inputs changes. indexState is captured but not
            // compared, so a new indexState alone keeps the old handler.
            boolean invalid = impl.h(this.scope) | impl.h(this.swipeSpec) | impl.f(this.stackState) | impl.h(this.stackModel) | impl.f(this.deck) | impl.h(this.cardLayout);
            Object remembered = impl.H();
            if (invalid || remembered == androidx.compose.runtime.i_2.a) {
                remembered = new TMStackedSwipeContainerKt$TMStackedSwipeContainer$1$1$1$1$1$1$1$1(this.scope, this.swipeSpec, this.indexState, this.stackModel, this.deck, this.cardLayout, this.stackState, null);
                impl.b0(remembered);
            }
            DefinitionFunction swipeHandler = (DefinitionFunction) remembered;
            impl.q(false);
            androidx.compose.ui.p_2 swipeModifier = u_2.a(sizedModifier, unit, swipeHandler);
            androidx.compose.material3.m_2 cardStyle = androidx.compose.material3.d_2.m(1, 62);
            shape.CornerShape cardShape = shape.CornerShapes.rounded(10);
            // 196608 is 3 << 16, the slot of the sixth argument, which is the card content. 20 = 4
            // + 16 sets bits 2 and 4, the positions of the two null arguments.
            androidx.compose.material3.d_2.d(swipeModifier, cardShape, null, cardStyle, null, androidx.compose.runtime.internal.b_2.c(-1988470584, new DialogCardContent(this.deck, this.cardLayout, this.content, this.stackModel, this.stackState, this.directionState), impl), impl, 196608, 20);
        } else {
            ((n_2) composer).L();
        }
        return unit;
    }
}
