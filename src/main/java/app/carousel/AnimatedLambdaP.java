package app.carousel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.animation.core.I;
import androidx.compose.animation.core.N_2;
import app.ui.helpers.UiHelpers;
import app.util.AppUtils;
import androidx.compose.ui.unit.Density;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/**
 * Restart callback that shares one field set between AnimatedVerticalSlide, for kind 0, and
 * AnimatedPageContent, for any other kind.
 */
public final class AnimatedLambdaP implements Function2 {
    public final N_2 spec;
    public final float fraction;
    public final int changedFlags;
    public final I animationSpec;
    public final Density density;
    // Selects which composable invoke restarts.
    public final int kind;

    /**
     * Every argument is captured unchanged. At invoke only changedFlags is altered: bit 0 is set
     * before it goes through c_2.e0.
     */
    public AnimatedLambdaP(float fraction, int changedFlags, int kind, Density density, I animationSpec, N_2 spec) {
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
                int midComposition = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                N_2 spec = this.spec;
                float fraction = this.fraction;
                AppUtils.AnimatedVerticalSlide(this.animationSpec, this.density, spec, fraction, composer, midComposition);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p1;
                int changed = (Integer) p2;
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                N_2 spec = this.spec;
                float fraction = this.fraction;
                UiHelpers.AnimatedPageContent(this.animationSpec, this.density, spec, fraction, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
