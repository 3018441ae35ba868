/*
 * Builds four composables from PlaylistSlots lambdas at class load, each with its own key.
 * itemComposable wraps textSlot and sectionComposable wraps itemSlot, and the label and fallback
 * wrappers are built after them.
 */
package sg.com.selsadex.appbt.views.bnavigation.play.playlist.components;

public abstract class PlaylistSectionComposables {
    public static final androidx.compose.runtime.internal.a_2 sectionComposable;
    public static final androidx.compose.runtime.internal.a_2 itemComposable;

    static {
        itemComposable = new androidx.compose.runtime.internal.a_2(-1137867182, PlaylistSlots.textSlot, false);
        sectionComposable = new androidx.compose.runtime.internal.a_2(1582235442, PlaylistSlots.itemSlot, false);
        new androidx.compose.runtime.internal.a_2(2054056201, PlaylistSlots.labelSlot, false);
        new androidx.compose.runtime.internal.a_2(1894517810, PlaylistSlots.fallbackSlot, false);
    }
}
