package app.carousel;

import androidx.compose.animation.core.I;
import androidx.compose.runtime.c_2;
import androidx.compose.runtime.j_2;
import app.util.helpers.AppUtils;

/**
 * Restart callback for AnimatedPanels. Every captured value is passed through unchanged except
 * changedFlags, which gets bit 0 set and goes through c_2.e0.
 */
public final class SizedContentLambda implements H5.p_2 {
    public final androidx.compose.ui.p_2 modifier;
    public final int changedFlags;
    public final int layoutType;
    public final int count;
    public final I animationSpec;
    public final R.b_2 density;

    public SizedContentLambda(int layoutType, int count, I animationSpec, R.b_2 density, androidx.compose.ui.p_2 modifier, int changedFlags) {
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
        j_2 composer = (j_2) p1;
        int changed = (Integer) p2;
        int flags = c_2.e0(this.changedFlags | 1);
        R.b_2 density = this.density;
        androidx.compose.ui.p_2 modifier = this.modifier;
        AppUtils.AnimatedPanels(this.layoutType, this.count, this.animationSpec, density, modifier, composer, flags);
        return x5.q.a;
    }
}
