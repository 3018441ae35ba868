package app.carousel;

import androidx.compose.animation.core.I;
import androidx.compose.runtime.c_2;
import androidx.compose.runtime.j_2;
import app.handlers.UiHelpers;
import sections.SectionComponents;

/**
 * Restart callback that picks between a slide-in and a slide-out composable; both get the same
 * captured spec, modifier and click handler.
 */
public final class ContentLambdaF implements H5.p_2 {
    public final I animationSpec;
    public final androidx.compose.ui.p_2 modifier;
    public final H5.a_2 onClick;
    public final int changedFlags;
    // Selects which composable invoke restarts.
    public final int kind;

    /**
     * Kind 0 restarts UiHelpers.AnimatedSlideIn; any other value restarts
     * SectionComponents.AnimatedSlideOut.
     */
    public ContentLambdaF(I animationSpec, androidx.compose.ui.p_2 modifier, H5.a_2 onClick, int changedFlags, int kind) {
        this.kind = kind;
        this.animationSpec = animationSpec;
        this.modifier = modifier;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int kind = this.kind;
        j_2 composer = (j_2) p1;
        int changed = (Integer) p2;
        switch (kind) {
            case 0: {
                int midComposition = c_2.e0(this.changedFlags | 1);
                androidx.compose.ui.p_2 modifier = this.modifier;
                H5.a_2 onClick = this.onClick;
                UiHelpers.AnimatedSlideIn(this.animationSpec, modifier, onClick, composer, midComposition);
                return x5.q.a;
            }
            default: {
                int flags = c_2.e0(this.changedFlags | 1);
                androidx.compose.ui.p_2 modifier = this.modifier;
                H5.a_2 onClick = this.onClick;
                SectionComponents.AnimatedSlideOut(this.animationSpec, modifier, onClick, composer, flags);
                return x5.q.a;
            }
        }
    }
}
