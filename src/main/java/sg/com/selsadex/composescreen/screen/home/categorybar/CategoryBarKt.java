/*
 * Draws a category bar inside a Material surface through two composables that differ in how the
 * surface body is built. CategoryBarItem hands bottomSpacing, content, the tab callbacks and
 * pageIndex to a ScrollableCategoryBar lambda. SelectableCategoryBarItem wraps its modifier as a
 * selectable group and hands content and the tab callbacks to a ComposeScreenLambda. Both follow
 * the same order: open a restart group, record per-argument change bits in $dirty, skip if nothing
 * changed, resolve a missing content color, draw the surface, then register a restart block
 * carrying the same arguments.
 */
package sg.com.selsadex.composescreen.screen.home.categorybar;

import androidx.compose.runtime.Composer;
import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.EasingKt;
import androidx.compose.animation.core.TweenSpec;
import app.compose.ColorValues;
import app.compose.MaterialCalls;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Holds only static members and is abstract, so it cannot be instantiated directly.
 */
public abstract class CategoryBarKt {
    public static final float ZeroOffset = 0;
    /**
     * The arguments follow tween(durationMillis, delayMillis, easing): 250 ms, no start delay,
     * fast-out-slow-in easing.
     */
    public static final TweenSpec<Float> indicatorAnimationSpec = AnimationSpecKt.tween(250, 0, EasingKt.getFastOutSlowInEasing());

    /**
     * $changed carries three bits per parameter in argument order, starting at bit 1. If bit 0 is
     * set, the skip test below cannot pass.
     */
    public static final void CategoryBarItem(int pageIndex, Modifier modifier, long containerColor, long contentColor, float bottomSpacing, Function3 tabPositioner, Function2 tabContent, ComposableLambda content, Composer composer, int $changed) {
        int $dirty;
        Composer impl = composer;
        impl.startRestartGroup(-1000039527);
        // A slot the caller left at zero is filled by asking the composer: the slot's low bit
        // means unchanged and the next bit means changed, so 2 or 4 for pageIndex. A slot the
        // caller already set is used as given.
        if (($changed & 6) == 0) {
            $dirty = $changed | (impl.changed(pageIndex) ? 4 : 2);
        } else {
            $dirty = $changed;
        }
        if (($changed & 48) == 0) {
            $dirty |= impl.changed(modifier) ? 32 : 16;
        }
        if (($changed & 384) == 0) {
            $dirty |= impl.changed(containerColor) ? 256 : 128;
        }
        if (($changed & 3072) == 0) {
            // contentColor's slot is cleared again below.
            $dirty |= impl.changed(contentColor) ? 2048 : 1024;
        }
        if (($changed & 24576) == 0) {
            $dirty |= impl.changed(bottomSpacing) ? 16384 : 8192;
        }
        if (($changed & 196608) == 0) {
            // Function arguments are compared by instance, so a new lambda object counts as
            // changed even when it runs the same code.
            $dirty |= impl.changedInstance(tabPositioner) ? 131072 : 65536;
        }
        if (($changed & 1572864) == 0) {
            $dirty |= impl.changedInstance(tabContent) ? 1048576 : 524288;
        }
        if (($changed & 12582912) == 0) {
            $dirty |= impl.changedInstance(content) ? 8388608 : 4194304;
        }
        // The mask picks bit 0 plus the low "unchanged" bit of each of the eight parameter slots.
        // The match needs all eight set and bit 0 clear; for example, slots of 2, 16, 128 and so
        // on give 4793490. A slot holding a changed bit lacks its low bit, so it fails the match
        // and forces a redraw.
        if ((4793491 & $dirty) == 4793490 && impl.getSkipping()) {
            impl.skipToGroupEnd();
        } else {
            impl.startDefaults();
            int dirtyFlags;
            // A forced restart (bit 0 set) while the composer still holds valid defaults skips the
            // defaults group, so contentColor is used exactly as passed and is not resolved again.
            if (($changed & 1) != 0 && !impl.getDefaultsInvalid()) {
                impl.skipToGroupEnd();
                // -7169 is the complement of 7168, clearing bits 10 to 12; both branches apply the
                // same mask.
                dirtyFlags = $dirty & -7169;
            } else {
                // an unspecified content color defaults to the one matching the container color
                if (contentColor == ColorValues.UNSPECIFIED) {
                    contentColor = MaterialCalls.contentColorFor(containerColor, impl);
                }
                dirtyFlags = $dirty & -7169;
            }
            impl.endDefaults();
            // Shifting right by 3 and masking with 14 moves modifier's slot (bits 4 to 6) down to
            // slot 0. The 896 mask keeps containerColor's slot at bits 7 to 9, matching surface's
            // third parameter. rememberComposableLambda keeps one lambda object under its key and
            // updates the block it runs on each pass.
            MaterialCalls.surface(modifier, null, containerColor, contentColor, 0.0f, 0.0f, null, ComposableLambdaKt.rememberComposableLambda(330278452, true, new ScrollableCategoryBar(bottomSpacing, content, tabPositioner, tabContent, pageIndex), impl, 54), impl, 12582912 | (dirtyFlags >> 3 & 14) | (dirtyFlags & 896), 114);
        }
        // endRestartGroup returns null when the group has no recompose scope to update.
        ScopeUpdateScope endRestartGroup = impl.endRestartGroup();
        if (endRestartGroup != null) {
            // CategoryBarSizedSurface captures every argument plus the caller's $changed, not
            // $dirty. It becomes the block the composer runs to recompose this scope.
            endRestartGroup.updateScope(new CategoryBarSizedSurface(pageIndex, modifier, containerColor, contentColor, bottomSpacing, tabPositioner, tabContent, content, $changed));
        }
    }

    /**
     * Same flow as CategoryBarItem but without bottomSpacing, so tabPositioner, tabContent and
     * content each sit one slot lower (from bit 13), and the skip test covers seven slots.
     */
    public static final void SelectableCategoryBarItem(int pageIndex, Modifier modifier, long containerColor, long contentColor, Function3 tabPositioner, Function2 tabContent, ComposableLambda content, Composer composer, int $changed) {
        int $dirty;
        Composer impl = composer;
        impl.startRestartGroup(-893823222);
        if (($changed & 6) == 0) {
            $dirty = $changed | (impl.changed(pageIndex) ? 4 : 2);
        } else {
            $dirty = $changed;
        }
        if (($changed & 48) == 0) {
            $dirty |= impl.changed(modifier) ? 32 : 16;
        }
        if (($changed & 384) == 0) {
            $dirty |= impl.changed(containerColor) ? 256 : 128;
        }
        if (($changed & 3072) == 0) {
            $dirty |= impl.changed(contentColor) ? 2048 : 1024;
        }
        if (($changed & 24576) == 0) {
            $dirty |= impl.changedInstance(tabPositioner) ? 16384 : 8192;
        }
        if (($changed & 196608) == 0) {
            $dirty |= impl.changedInstance(tabContent) ? 131072 : 65536;
        }
        if (($changed & 1572864) == 0) {
            $dirty |= impl.changedInstance(content) ? 1048576 : 524288;
        }
        // 599187 is bit 0 plus the low bit of seven slots; 599186 means all seven are unchanged
        // with bit 0 clear.
        if ((599187 & $dirty) == 599186 && impl.getSkipping()) {
            impl.skipToGroupEnd();
        } else {
            impl.startDefaults();
            int dirtyFlags;
            if (($changed & 1) != 0 && !impl.getDefaultsInvalid()) {
                impl.skipToGroupEnd();
                dirtyFlags = $dirty & -7169;
            } else {
                // an unspecified content color defaults to the one matching the container color
                if (contentColor == ColorValues.UNSPECIFIED) {
                    contentColor = MaterialCalls.contentColorFor(containerColor, impl);
                }
                dirtyFlags = $dirty & -7169;
            }
            impl.endDefaults();
            // selectableGroup marks the modifier so accessibility services treat the children as
            // one selection group. The modifier handed to surface is the wrapped one, so only
            // containerColor's slot (896) is forwarded.
            MaterialCalls.surface(androidx.compose.foundation.selection.SelectableGroupKt.selectableGroup(modifier), null, containerColor, contentColor, 0.0f, 0.0f, null, ComposableLambdaKt.rememberComposableLambda(1516907663, true, new sg.com.selsadex.appbt.views.bnavigation.account.ComposeScreenLambda(content, 7, tabContent, tabPositioner), impl, 54), impl, (dirtyFlags & 896) | 12582912, 114);
        }
        ScopeUpdateScope endRestartGroup = impl.endRestartGroup();
        if (endRestartGroup != null) {
            // CategoryBarSurface captures the same arguments and the caller's $changed as this
            // scope's recompose block.
            endRestartGroup.updateScope(new CategoryBarSurface(pageIndex, modifier, containerColor, contentColor, tabPositioner, tabContent, content, $changed));
        }
    }
}
