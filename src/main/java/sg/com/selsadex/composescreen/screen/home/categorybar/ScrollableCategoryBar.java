package sg.com.selsadex.composescreen.screen.home.categorybar;

import androidx.compose.animation.B_2;
import androidx.compose.foundation.U_2;
import androidx.compose.foundation.layout.g0;
import androidx.compose.runtime.P_2;
import androidx.compose.runtime.j_2;
import androidx.compose.runtime.n_2;
import androidx.compose.runtime.u_2;

import functions.Lambda2;
import functions.Lambda3;

import kotlin.coroutines.EmptyCoroutineContext;

import app.coroutine.UnitObject;

/**
 * Lays out the scrollable tab row. It remembers a scroll value and a coroutine scope, wraps them
 * in TabScrollState, and measures through a remembered ScrollableTabMeasurePolicy.
 */
public final class ScrollableCategoryBar implements Lambda2 {
    public final androidx.compose.runtime.internal.a_2 contentSlot;
    public final int $$changedFlags;
    public final float spacing;
    public final Lambda2 tabContent;
    public final Lambda3 scrollState;

    public ScrollableCategoryBar(float spacing, androidx.compose.runtime.internal.a_2 contentSlot, Lambda2 tabContent, Lambda3 scrollState, int changedFlags) {
        this.spacing = spacing;
        this.contentSlot = contentSlot;
        this.tabContent = tabContent;
        this.scrollState = scrollState;
        this.$$changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        j_2 composer = (j_2) composerObj;
        n_2 restartComposer;
        if ((((Number) changedObj).intValue() & 3) == 2 && (restartComposer = (n_2) composer).y()) {
            restartComposer.L();
        } else {
            // The same scroll value feeds both the modifier chain and TabScrollState.
            U_2 scroll = androidx.compose.foundation.d_2.q(composer);
            n_2 composerImpl = (n_2) composer;
            Object rememberedScope = composerImpl.H();
            P_2 empty = androidx.compose.runtime.i_2.a;
            // Reuse the remembered coroutine scope, creating it on first composition.
            kotlinx.coroutines.internal.e_2 coroutineScope = ((u_2) (rememberedScope == empty
                    ? B_2.j(androidx.compose.runtime.c_2.C(EmptyCoroutineContext.a, composerImpl), composerImpl) : rememberedScope)).a;
            composerImpl.R(1350911813);
            // TabScrollState is rebuilt when scroll or the scope reports a change, or when nothing
            // is stored yet.
            boolean stateChanged = composerImpl.f(scroll) | composerImpl.f(coroutineScope);
            Object rememberedState = composerImpl.H();
            if (stateChanged || rememberedState == empty) {
                rememberedState = new TabScrollState(scroll, coroutineScope);
                composerImpl.b0(rememberedState);
            }
            TabScrollState tabScrollState = (TabScrollState) rememberedState;
            composerImpl.q(false);
            androidx.compose.ui.p_2 barModifier = androidx.compose.ui.draw.f_2.c(androidx.compose.foundation.selection.a_2.b(androidx.compose.foundation.d_2.r(g0.u(g0.d(androidx.compose.ui.m_2.a,
                    1.0F), androidx.compose.ui.b_2.d, 2), scroll, false, null, true, false)));
            composerImpl.R(1350928505);
            boolean spacingChanged = composerImpl.c(this.spacing);
            androidx.compose.runtime.internal.a_2 contentSlot = this.contentSlot;
            // The policy captures every input checked here. Leaving one out would keep a stale
            // policy after that input changes.
            boolean policyChanged = spacingChanged | composerImpl.f(contentSlot) | composerImpl.f(this.tabContent) | composerImpl.f(this.scrollState) | composerImpl.h(tabScrollState) | composerImpl.d(this.$$changedFlags);
            Object rememberedPolicy = composerImpl.H();
            if (policyChanged || rememberedPolicy == empty) {
                // Parameter order differs from the field order: the Lambda3 scrollState field goes
                // last, and tabScrollState is the object built above.
                rememberedPolicy = new ScrollableTabMeasurePolicy(this.spacing, contentSlot, this.tabContent, tabScrollState, this.$$changedFlags, this.scrollState);
                composerImpl.b0(rememberedPolicy);
            }
            Lambda2 measurePolicy = (Lambda2) rememberedPolicy;
            composerImpl.q(false);
            androidx.compose.ui.layout.n_2.c(barModifier, measurePolicy, composerImpl, 0, 0);
        }
        return UnitObject.INSTANCE;
    }
}
