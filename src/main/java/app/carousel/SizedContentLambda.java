/*
 * Restart lambda that re-calls AppUtils.AnimatedPanels with the layout type, count, transition
 * state, density and modifier captured at construction, in that order.
 */
package app.carousel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.animation.core.MutableTransitionState;
import app.util.helpers.AppUtils;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Density;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class SizedContentLambda implements Function2 {
    public final Modifier modifier;
    public final int changedFlags;
    public final int layoutType;
    public final int count;
    public final MutableTransitionState animationSpec;
    public final Density density;

    public SizedContentLambda(int layoutType, int count, MutableTransitionState animationSpec, Density density, Modifier modifier, int changedFlags) {
        super();
        this.layoutType = layoutType;
        this.count = count;
        this.animationSpec = animationSpec;
        this.density = density;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // A non-Composer first argument, or a null or non-Integer second argument, throws before
        // AnimatedPanels is reached.
        Composer composer = (Composer) p1;
        int changed = (Integer) p2;
        // The captured changedFlags gets bit 0 set and goes through updateChangedFlags. layoutType
        // and count are passed through as given, with no range check here.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        Density density = this.density;
        Modifier modifier = this.modifier;
        AppUtils.AnimatedPanels(this.layoutType, this.count, this.animationSpec, density, modifier, composer, flags);
        return Unit.INSTANCE;
    }
}
