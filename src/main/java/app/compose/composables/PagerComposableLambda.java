/*
 * Captures every argument of one indicator call on a PagerIndicator, and when the scope restarts,
 * invoke replays it through drawIndicator. The Composer comes from the caller and the flags come
 * from the captured fields.
 */
package app.compose.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.foundation.layout.Arrangement.Horizontal;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
/** Restart lambda that re-invokes {@link PagerIndicator#indicator} with its captured arguments. */
public final class PagerComposableLambda implements Function2 {
    public final PagerIndicator owner;
    public final PagerState pagerState;
    public final Modifier modifier;
    public final long startOffset;
    public final float elevation;
    public final long endOffset;
    public final float fraction;
    public final int pageCount;
    public final androidx.compose.ui.Alignment.Vertical alignment;
    public final Horizontal padding;
    /**
     * First flag word from the original call. invoke sets its low bit, the force flag, before
     * passing it through updateChangedFlags.
     */
    public final int changed;
    /**
     * Passed last to drawIndicator after updateChangedFlags, with no bit added, unlike changed.
     */
    public final int defaultFlags;

    public PagerComposableLambda(PagerIndicator owner, PagerState pagerState, Modifier modifier,
            long startOffset, float elevation, long endOffset, float fraction, int pageCount, androidx.compose.ui.Alignment.Vertical alignment,
            Horizontal padding, int changed, int defaultFlags) {
        this.owner = owner;
        this.pagerState = pagerState;
        this.modifier = modifier;
        this.startOffset = startOffset;
        this.elevation = elevation;
        this.endOffset = endOffset;
        this.fraction = fraction;
        this.pageCount = pageCount;
        this.alignment = alignment;
        this.padding = padding;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    /**
     * The incoming flags argument is not read. Both flag words come from fields, so every replay
     * uses exactly the values captured at construction.
     */
    @Override
    public final Object invoke(Object composer, Object $$changed) {
        var $composer = (Composer) composer;
        owner.drawIndicator(pagerState, modifier, startOffset, elevation, endOffset, fraction, pageCount, alignment, padding, $composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 0x1), RecomposeScopeImplKt.updateChangedFlags(defaultFlags));
        return Unit.INSTANCE;
    }
}
