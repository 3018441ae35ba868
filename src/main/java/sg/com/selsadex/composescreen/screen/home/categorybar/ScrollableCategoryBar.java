package sg.com.selsadex.composescreen.screen.home.categorybar;

import androidx.compose.runtime.Composer;
import androidx.compose.animation.B_2;
import androidx.compose.foundation.U_2;
import androidx.compose.runtime.u_2;

import functions.Lambda2;
import functions.Lambda3;

import kotlin.coroutines.EmptyCoroutineContext;

import app.coroutine.UnitObject;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

/**
 * Lays out the scrollable tab row. It remembers a scroll value and a coroutine scope, wraps them
 * in TabScrollState, and measures through a remembered ScrollableTabMeasurePolicy.
 */
public final class ScrollableCategoryBar implements Lambda2 {
    public final ComposableLambda contentSlot;
    public final int $$changedFlags;
    public final float spacing;
    public final Lambda2 tabContent;
    public final Lambda3 scrollState;

    public ScrollableCategoryBar(float spacing, ComposableLambda contentSlot, Lambda2 tabContent, Lambda3 scrollState, int changedFlags) {
        this.spacing = spacing;
        this.contentSlot = contentSlot;
        this.tabContent = tabContent;
        this.scrollState = scrollState;
        this.$$changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        Composer restartComposer;
        if ((((Number) changedObj).intValue() & 3) == 2 && (restartComposer = (Composer) composer).getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            // The same scroll value feeds both the modifier chain and TabScrollState.
            U_2 scroll = androidx.compose.foundation.d_2.q(composer);
            Composer composerImpl = (Composer) composer;
            Object rememberedScope = composerImpl.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // Reuse the remembered coroutine scope, creating it on first composition.
            kotlinx.coroutines.internal.e_2 coroutineScope = ((u_2) (rememberedScope == empty
                    ? B_2.j(androidx.compose.runtime.c_2.C(EmptyCoroutineContext.a, composerImpl), composerImpl) : rememberedScope)).a;
            composerImpl.startReplaceGroup(1350911813);
            // TabScrollState is rebuilt when scroll or the scope reports a change, or when nothing
            // is stored yet.
            boolean stateChanged = composerImpl.changed(scroll) | composerImpl.changed(coroutineScope);
            Object rememberedState = composerImpl.rememberedValue();
            if (stateChanged || rememberedState == empty) {
                rememberedState = new TabScrollState(scroll, coroutineScope);
                composerImpl.updateRememberedValue(rememberedState);
            }
            TabScrollState tabScrollState = (TabScrollState) rememberedState;
            composerImpl.endReplaceGroup();
            Modifier barModifier = androidx.compose.ui.draw.f_2.c(androidx.compose.foundation.selection.a_2.b(androidx.compose.foundation.d_2.r(androidx.compose.foundation.layout.g0.u(androidx.compose.foundation.layout.g0.d(Modifier.Companion,
                    1.0F), Alignment.Companion.getCenterStart(), 2), scroll, false, null, true, false)));
            composerImpl.startReplaceGroup(1350928505);
            boolean spacingChanged = composerImpl.changed(this.spacing);
            ComposableLambda contentSlot = this.contentSlot;
            // The policy captures every input checked here. Leaving one out would keep a stale
            // policy after that input changes.
            boolean policyChanged = spacingChanged | composerImpl.changed(contentSlot) | composerImpl.changed(this.tabContent) | composerImpl.changed(this.scrollState) | composerImpl.changedInstance(tabScrollState) | composerImpl.changed(this.$$changedFlags);
            Object rememberedPolicy = composerImpl.rememberedValue();
            if (policyChanged || rememberedPolicy == empty) {
                // Parameter order differs from the field order: the Lambda3 scrollState field goes
                // last, and tabScrollState is the object built above.
                rememberedPolicy = new ScrollableTabMeasurePolicy(this.spacing, contentSlot, this.tabContent, tabScrollState, this.$$changedFlags, this.scrollState);
                composerImpl.updateRememberedValue(rememberedPolicy);
            }
            Lambda2 measurePolicy = (Lambda2) rememberedPolicy;
            composerImpl.endReplaceGroup();
            androidx.compose.ui.layout.n_2.c(barModifier, measurePolicy, composerImpl, 0, 0);
        }
        return UnitObject.INSTANCE;
    }
}
