/*
 * Holds the width, spacing and colour of one dot. When the scope restarts, it redraws the dot
 * through owner.drawDot with the Composer that is passed in.
 */
package app.compose.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
/** Restart lambda that re-invokes {@link PagerIndicator#drawDot} with its captured arguments. */
public final class SizedComposableLambda implements Function2 {
    public final PagerIndicator owner;
    public final float width;
    public final float spacing;
    public final long color;
    public final int changed;

    public SizedComposableLambda(PagerIndicator owner, float width, float spacing, long color, int changed) {
        this.owner = owner;
        this.width = width;
        this.spacing = spacing;
        this.color = color;
        this.changed = changed;
    }

    /**
     * Only the captured changed value is used, with the force bit 0x1 set; the incoming flags
     * argument is not read.
     */
    @Override
    public final Object invoke(Object composer, Object $$changed) {
        var $composer = (Composer) composer;
        owner.drawDot(width, spacing, color,
              $composer, RecomposeScopeImplKt.updateChangedFlags(changed | 0x1));
        return Unit.INSTANCE;
    }
}
