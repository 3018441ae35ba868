/*
 * Restart lambda for a pair of slide animations. It captures a transition state, modifier, click
 * callback and changed flags, and when invoked re-calls UiHelpers.AnimatedSlideIn for kind 0 or
 * SectionComponents.AnimatedSlideOut for any other kind, passing the same arguments to both.
 */
package app.carousel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.animation.core.MutableTransitionState;
import app.handlers.UiHelpers;
import sections.SectionComponents;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ContentLambdaF implements Function2 {
    public final MutableTransitionState animationSpec;
    public final Modifier modifier;
    public final Function0 onClick;
    public final int changedFlags;
    // Selects which composable invoke restarts.
    public final int kind;

    public ContentLambdaF(MutableTransitionState animationSpec, Modifier modifier, Function0 onClick, int changedFlags, int kind) {
        this.kind = kind;
        this.animationSpec = animationSpec;
        this.modifier = modifier;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int kind = this.kind;
        // Both casts run before the switch, so a wrong Composer or a null or non-Integer int fails
        // before either composable is reached, whatever the kind.
        Composer composer = (Composer) p1;
        int changed = (Integer) p2;
        switch (kind) {
            case 0: {
                // Flags are the captured changedFlags with bit 0 set, passed through
                // updateChangedFlags; both branches derive them the same way.
                int midComposition = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Modifier modifier = this.modifier;
                Function0 onClick = this.onClick;
                UiHelpers.AnimatedSlideIn(this.animationSpec, modifier, onClick, composer, midComposition);
                return Unit.INSTANCE;
            }
            default: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Modifier modifier = this.modifier;
                Function0 onClick = this.onClick;
                SectionComponents.AnimatedSlideOut(this.animationSpec, modifier, onClick, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
