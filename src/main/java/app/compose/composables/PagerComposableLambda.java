package app.compose.composables;

/** Restart lambda that re-invokes {@link PagerIndicator#indicator} with its captured arguments. */
public final class PagerComposableLambda implements H5.p_2 {
    public final PagerIndicator owner;
    public final androidx.compose.foundation.pager.b_2 pagerState;
    public final androidx.compose.ui.p_2 modifier;
    /**
     * startOffset and endOffset are both longs, and elevation and fraction are both floats. A
     * swapped pair in the constructor or in the call below still compiles.
     */
    public final long startOffset;
    public final float elevation;
    public final long endOffset;
    public final float fraction;
    public final int pageCount;
    public final androidx.compose.ui.c_2 alignment;
    public final androidx.compose.foundation.layout.g_2 padding;
    /**
     * Gets its low bit set on every invoke, while defaultFlags is passed on without it.
     */
    public final int changed;
    public final int defaultFlags;

    public PagerComposableLambda(PagerIndicator owner, androidx.compose.foundation.pager.b_2 pagerState, androidx.compose.ui.p_2 modifier,
            long startOffset, float elevation, long endOffset, float fraction, int pageCount, androidx.compose.ui.c_2 alignment,
            androidx.compose.foundation.layout.g_2 padding, int changed, int defaultFlags) {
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
     * The incoming $$changed is ignored. The same captured pager state, modifier and layout values
     * are reused on every call.
     */
    @Override
    public final Object invoke(Object composer, Object $$changed) {
        var $composer = (androidx.compose.runtime.j_2) composer;
        owner.indicator(pagerState, modifier, startOffset, elevation, endOffset, fraction, pageCount, alignment, padding, $composer,
                androidx.compose.runtime.c_2.e0(changed | 0x1), androidx.compose.runtime.c_2.e0(defaultFlags));
        return x5.q.a;
    }
}
