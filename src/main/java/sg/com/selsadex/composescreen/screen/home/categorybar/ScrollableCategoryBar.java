/*
 * Lays out a horizontally scrolling category bar through a SubcomposeLayout. On each pass that is
 * not skipped it remembers a ScrollState starting at 0, a coroutine scope tied to the composition
 * and a TabScrollState built from both. It then builds a modifier that fills the width, aligns
 * content to the start, scrolls horizontally, marks a selectable group and clips to its bounds.
 * The measure policy comes from ScrollableTabMeasurePolicy.create and is remembered, and it is
 * rebuilt only when spacing, the slot, the tab content, the Function3 field, the TabScrollState or
 * the flags change. The remembered values are read in a fixed order, one slot per rememberedValue
 * call.
 */
package sg.com.selsadex.composescreen.screen.home.categorybar;

import androidx.compose.runtime.Composer;
import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller;
import androidx.compose.runtime.EffectsKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlin.coroutines.EmptyCoroutineContext;

import app.coroutine.UnitObject;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

public final class ScrollableCategoryBar implements Function2 {
    public final ComposableLambda contentSlot;
    public final int $$changedFlags;
    /**
     * Passed to the measure policy; a change in it rebuilds the policy.
     */
    public final float spacing;
    public final Function2 tabContent;
    public final Function3 scrollState;

    public ScrollableCategoryBar(float spacing, ComposableLambda contentSlot, Function3 scrollState, Function2 tabContent, int changedFlags) {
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
        if ((((Number) changedObj).intValue() & 3) == 2 && (restartComposer = composer).getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            // The scroll offset starts at 0, and the state lasts across recompositions, so the bar
            // keeps its scroll position.
            ScrollState scroll = androidx.compose.foundation.ScrollKt.rememberScrollState(0, composer, 0, 1);
            Composer composerImpl = composer;
            // This must be the first remembered read in this function, because its slot holds the
            // scope canceller; moving it would make the cast below meet a different object.
            Object rememberedScope = composerImpl.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // Reuse the remembered coroutine scope, creating it on first composition.
            kotlinx.coroutines.CoroutineScope coroutineScope = ((CompositionScopedCoroutineScopeCanceller) (rememberedScope == empty
                    ? rememberScope(EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composerImpl), composerImpl) : rememberedScope)).getCoroutineScope();
            composerImpl.startReplaceGroup(1350911813);
            // The single | keeps both changed checks running, so their slots stay in step.
            boolean stateChanged = composerImpl.changed(scroll) | composerImpl.changed(coroutineScope);
            Object rememberedState = composerImpl.rememberedValue();
            if (stateChanged || rememberedState == empty) {
                // The TabScrollState is rebuilt only when the scroll state or the scope instance
                // changes; both are remembered, so an ordinary recomposition reuses the same
                // TabScrollState.
                rememberedState = new TabScrollState(scroll, coroutineScope);
                composerImpl.updateRememberedValue(rememberedState);
            }
            TabScrollState tabScrollState = (TabScrollState) rememberedState;
            composerImpl.endReplaceGroup();
            // The modifiers apply in this order: fillMaxWidth, wrapContentSize at center start,
            // then horizontalScroll with scrolling enabled, no custom fling and no reverse, then
            // selectableGroup and clipToBounds.
            Modifier barModifier = androidx.compose.ui.draw.ClipKt.clipToBounds(androidx.compose.foundation.selection.SelectableGroupKt.selectableGroup(androidx.compose.foundation.ScrollKt.horizontalScroll(androidx.compose.foundation.layout.SizeKt.wrapContentSize(androidx.compose.foundation.layout.SizeKt.fillMaxWidth(Modifier.Companion,
                    1.0F), Alignment.Companion.getCenterStart(), false), scroll, true, null, false)));
            composerImpl.startReplaceGroup(1350928505);
            boolean spacingChanged = composerImpl.changed(this.spacing);
            ComposableLambda contentSlot = this.contentSlot;
            // A change in any input, including the raw flags word compared as a plain int,
            // replaces the policy; each check runs so that its slot is recorded.
            boolean policyChanged = spacingChanged | composerImpl.changed(contentSlot) | composerImpl.changed(this.tabContent) | composerImpl.changed(this.scrollState) | composerImpl.changedInstance(tabScrollState) | composerImpl.changed(this.$$changedFlags);
            Object rememberedPolicy = composerImpl.rememberedValue();
            if (policyChanged || rememberedPolicy == empty) {
                // Parameter order differs from the field order: the Function3 scrollState field goes
                // last, and tabScrollState is the object built above.
                rememberedPolicy = ScrollableTabMeasurePolicy.create(this.spacing, contentSlot, this.tabContent, tabScrollState, this.$$changedFlags, this.scrollState);
                composerImpl.updateRememberedValue(rememberedPolicy);
            }
            Function2 measurePolicy = (Function2) rememberedPolicy;
            composerImpl.endReplaceGroup();
            androidx.compose.ui.layout.SubcomposeLayoutKt.SubcomposeLayout(barModifier, measurePolicy, composerImpl, 0, 0);
        }
        return UnitObject.INSTANCE;
    }

    /** Stores the scope's canceller, as rememberCoroutineScope does, so the scope ends with the composition. */
    private static Object rememberScope(kotlinx.coroutines.CoroutineScope scope, Composer composer) {
        // Creates the canceller and stores it in the current slot; the caller reads the scope back
        // through getCoroutineScope.
        CompositionScopedCoroutineScopeCanceller canceller = new CompositionScopedCoroutineScopeCanceller(scope);
        composer.updateRememberedValue(canceller);
        return canceller;
    }
}
