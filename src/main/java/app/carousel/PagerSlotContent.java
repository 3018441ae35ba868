/*
 * Restart lambda for three page or card animations that share one argument layout: slot,
 * transition state, density, a spec or pager state, spacing, padding, composer and flags. Kind 0
 * re-calls UiHelpers.AnimatedCardStart, kind 1 calls AnimatedCardEnd and any other value calls
 * AnimatedHeaderPage. Each gets the stored changedFlags with bit 0 set, passed through
 * updateChangedFlags.
 */
package app.carousel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.animation.core.MutableTransitionState;
import androidx.compose.animation.core.FiniteAnimationSpec;
import app.ui.helpers.UiHelpers;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.ui.unit.Density;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class PagerSlotContent implements Function2 {
    /**
     * Holds a FiniteAnimationSpec for kinds 0 and 1 and a PagerState for every other kind. The
     * constructor accepts any Object, so a mismatch shows up only as a ClassCastException when
     * invoked.
     */
    public final Object payload;
    public final float spacing;
    public final float padding;
    public final int changedFlags;
    public final Density density;
    public final int slot;
    public final MutableTransitionState animationSpec;
    // Selects which composable invoke restarts.
    public final int kind;

    /**
     * The kind is taken as given and is not checked against the payload type.
     */
    public PagerSlotContent(int slot, MutableTransitionState animationSpec, Density density, Object payload, float spacing, float padding, int changedFlags, int kind) {
        this.kind = kind;
        this.slot = slot;
        this.animationSpec = animationSpec;
        this.density = density;
        this.payload = payload;
        this.spacing = spacing;
        this.padding = padding;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) p1;
                int changed = (Integer) p2;
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                FiniteAnimationSpec spec = (FiniteAnimationSpec) this.payload;
                float spacing = this.spacing;
                float padding = this.padding;
                UiHelpers.AnimatedCardStart(this.slot, this.animationSpec, this.density, spec, spacing, padding, composer, flags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) p1;
                int changed = (Integer) p2;
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                FiniteAnimationSpec spec = (FiniteAnimationSpec) this.payload;
                float spacing = this.spacing;
                float padding = this.padding;
                UiHelpers.AnimatedCardEnd(this.slot, this.animationSpec, this.density, spec, spacing, padding, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p1;
                int changed = (Integer) p2;
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // Any kind other than 0 or 1, negatives included, reaches this branch and needs a
                // PagerState payload.
                UiHelpers.AnimatedHeaderPage(this.slot, this.animationSpec, this.density, (PagerState) this.payload, this.spacing, this.padding, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
