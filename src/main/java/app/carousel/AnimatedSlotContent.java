/*
 * Restart lambda that re-invokes UiHelpers.AnimatedTitleCard with the slot index, transition
 * state, width and height captured at construction, whenever Compose calls it with a Composer and
 * an int.
 */
package app.carousel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.animation.core.MutableTransitionState;
import app.ui.helpers.UiHelpers;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class AnimatedSlotContent implements Function2 {
    public final float width;
    public final float height;
    public final int changedFlags;
    public final int slot;
    public final MutableTransitionState animationSpec;

    public AnimatedSlotContent(int slot, MutableTransitionState animationSpec, float width, float height, int changedFlags) {
        super();
        this.slot = slot;
        this.animationSpec = animationSpec;
        this.width = width;
        this.height = height;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int changed = (Integer) p2;
        // Bit 0 is ORed into the stored flags before updateChangedFlags. The cast of p1 and the
        // unboxing of p2 throw ClassCastException or NullPointerException on wrong or null input.
        int midComposition = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        float width = this.width;
        float height = this.height;
        UiHelpers.AnimatedTitleCard(this.slot, this.animationSpec, width, height, composer, midComposition);
        return Unit.INSTANCE;
    }
}
