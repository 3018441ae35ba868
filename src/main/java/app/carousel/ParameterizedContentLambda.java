/*
 * Restart lambda holding three untyped slots whose meaning depends on the kind, which is set by
 * whichever of the two constructors ran. Kind 0 re-calls AppUtils.AnimatedFadeScale with a
 * transition state, density and animation spec. Kind 1 re-calls ComposableUi.BrushedSurface with a
 * modifier, weight, brush and shape. The two ints swap roles between kinds: the one acting as the
 * changed mask gets bit 0 and passes through updateChangedFlags, and the other is passed raw.
 */
package app.carousel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.animation.core.MutableTransitionState;
import androidx.compose.animation.core.FiniteAnimationSpec;
import app.database.ComposableUi;
import app.util.AppUtils;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Density;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ParameterizedContentLambda implements Function2 {
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final float weight;
    public final int changedFlags;
    public final int flags;
    // Selects which composable invoke restarts.
    public final int kind;

    /**
     * Kind 0: primary is the MutableTransitionState, secondary the Density, tertiary the FiniteAnimationSpec. Here flags goes through
     * c_2.e0, and changedFlags is passed raw as the first argument.
     */
    public ParameterizedContentLambda(float weight, int changedFlags, int flags, Density secondary, MutableTransitionState primary, FiniteAnimationSpec tertiary) {
        this.kind = 0;
        this.changedFlags = changedFlags;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.weight = weight;
        this.flags = flags;
    }

    /**
     * Kind 1: primary is the Modifier, secondary the Brush and tertiary the Shape. changedFlags
     * becomes the updated mask, and flags is passed raw as BrushedSurface's last argument.
     */
    public ParameterizedContentLambda(Modifier modifier, float weight, androidx.compose.ui.graphics.Brush brush, androidx.compose.ui.graphics.Shape shape, int changedFlags, int flags) {
        this.kind = 1;
        this.primary = modifier;
        this.weight = weight;
        this.secondary = brush;
        this.tertiary = shape;
        this.changedFlags = changedFlags;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int kind = this.kind;
        Composer composer = (Composer) p1;
        int changed = (Integer) p2;
        switch (kind) {
            case 0: {
                // Example: flags of 2 is sent as updateChangedFlags(3), while changedFlags reaches
                // AnimatedFadeScale unchanged as its first argument.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                FiniteAnimationSpec spec = (FiniteAnimationSpec) this.tertiary;
                float weight = this.weight;
                AppUtils.AnimatedFadeScale(this.changedFlags, (MutableTransitionState) this.primary, (Density) this.secondary, spec, weight, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            default: {
                // These casts match what the kind 1 constructor stored, so they succeed for any
                // instance it built.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                androidx.compose.ui.graphics.Shape shape = (androidx.compose.ui.graphics.Shape) this.tertiary;
                int flags = this.flags;
                ComposableUi.BrushedSurface((Modifier) this.primary, this.weight, (androidx.compose.ui.graphics.Brush) this.secondary, shape, composer, updatedFlags, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
