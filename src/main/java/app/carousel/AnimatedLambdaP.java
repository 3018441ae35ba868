package app.carousel;

import androidx.compose.animation.core.I;
import androidx.compose.animation.core.N_2;
import androidx.compose.runtime.c_2;
import androidx.compose.runtime.j_2;
import app.ui.helpers.UiHelpers;
import app.util.AppUtils;

/**
 * Restart callback that shares one field set between AnimatedVerticalSlide, for kind 0, and
 * AnimatedPageContent, for any other kind.
 */
public final class AnimatedLambdaP implements H5.p_2 {
    public final N_2 spec;
    public final float fraction;
    public final int changedFlags;
    public final I animationSpec;
    public final R.b_2 density;
    // Selects which composable invoke restarts.
    public final int kind;

    /**
     * Every argument is captured unchanged. At invoke only changedFlags is altered: bit 0 is set
     * before it goes through c_2.e0.
     */
    public AnimatedLambdaP(float fraction, int changedFlags, int kind, R.b_2 density, I animationSpec, N_2 spec) {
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
                j_2 composer = (j_2) p1;
                int changed = (Integer) p2;
                int midComposition = c_2.e0(this.changedFlags | 1);
                N_2 spec = this.spec;
                float fraction = this.fraction;
                AppUtils.AnimatedVerticalSlide(this.animationSpec, this.density, spec, fraction, composer, midComposition);
                return x5.q.a;
            }
            default: {
                j_2 composer = (j_2) p1;
                int changed = (Integer) p2;
                int flags = c_2.e0(this.changedFlags | 1);
                N_2 spec = this.spec;
                float fraction = this.fraction;
                UiHelpers.AnimatedPageContent(this.animationSpec, this.density, spec, fraction, composer, flags);
                return x5.q.a;
            }
        }
    }
}
