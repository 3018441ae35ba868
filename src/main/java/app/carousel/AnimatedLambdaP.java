/*
 * Restarts one of two animated composables when Compose re-runs this recompose-scope lambda,
 * replaying the transition state, density, animation spec and fraction captured at construction.
 * The int kind fixed in the constructor picks the target: kind 0 calls
 * AppUtils.AnimatedVerticalSlide and any other value calls UiHelpers.AnimatedPageContent, both
 * with the same arguments in the same order.
 */
package app.carousel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.animation.core.MutableTransitionState;
import androidx.compose.animation.core.FiniteAnimationSpec;
import app.ui.helpers.UiHelpers;
import app.util.AppUtils;
import androidx.compose.ui.unit.Density;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class AnimatedLambdaP implements Function2 {
    public final FiniteAnimationSpec spec;
    public final float fraction;
    public final int changedFlags;
    public final MutableTransitionState animationSpec;
    public final Density density;
    // Selects which composable invoke restarts.
    public final int kind;

    public AnimatedLambdaP(float fraction, int changedFlags, int kind, Density density, MutableTransitionState animationSpec, FiniteAnimationSpec spec) {
        this.kind = kind;
        this.animationSpec = animationSpec;
        this.density = density;
        this.spec = spec;
        this.fraction = fraction;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) p1;
                int changed = (Integer) p2;
                // The flags come from the captured changedFlags with bit 0 set, run through
                // updateChangedFlags. p2 is only unboxed, so a null second argument throws
                // NullPointerException and a non-Integer one throws ClassCastException.
                int midComposition = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                FiniteAnimationSpec spec = this.spec;
                float fraction = this.fraction;
                AppUtils.AnimatedVerticalSlide(this.animationSpec, this.density, spec, fraction, composer, midComposition);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p1;
                int changed = (Integer) p2;
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                FiniteAnimationSpec spec = this.spec;
                float fraction = this.fraction;
                UiHelpers.AnimatedPageContent(this.animationSpec, this.density, spec, fraction, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
