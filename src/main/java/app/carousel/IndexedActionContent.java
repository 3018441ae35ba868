/*
 * Restart lambda that re-invokes one of three composables, each taking a modifier, an action
 * callback and two ints. The kind picks the target: 0 is UiHelpers.CloseIconButton, 1 is
 * PlaylistComponentsKt.EmptyPlaylistView and any other value is AppUtils.MyPlaylistCard. Which
 * stored int is treated as the changed mask depends on the kind.
 */
package app.carousel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.handlers.UiHelpers;
import app.util3.AppUtils;
import sg.com.selsadex.appbt.views.bnavigation.play.playlist.components.PlaylistComponentsKt;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class IndexedActionContent implements Function2 {
    public final Modifier modifier;
    public final Function0 onAction;
    public final int index;
    public final int changedFlags;
    // Selects which composable invoke restarts.
    public final int kind;

    /**
     * Always builds kind 1, the EmptyPlaylistView case; the other constructor takes kind
     * explicitly.
     */
    public IndexedActionContent(Function0 onAction, Modifier modifier, int index, int changedFlags) {
        this.kind = 1;
        this.index = index;
        this.onAction = onAction;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    public IndexedActionContent(Modifier modifier, Function0 onAction, int index, int changedFlags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.onAction = onAction;
        this.index = index;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int kind = this.kind;
        Composer composer = (Composer) p1;
        int changed = (Integer) p2;
        switch (kind) {
            case 0: {
                // Here index, not changedFlags, gets bit 0 and goes through updateChangedFlags,
                // and changedFlags is passed raw as the second int. For example, an index of 4 is
                // sent as updateChangedFlags(5).
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.index | 1);
                Function0 onAction = this.onAction;
                UiHelpers.CloseIconButton(flags, this.changedFlags, onAction, composer, this.modifier);
                return Unit.INSTANCE;
            }
            case 1: {
                // Kind 1 reverses that: changedFlags is updated with bit 0 set, and index is
                // passed raw as the first argument.
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Function0 onAction = this.onAction;
                Modifier modifier = this.modifier;
                PlaylistComponentsKt.EmptyPlaylistView(this.index, flags, onAction, composer, modifier);
                return Unit.INSTANCE;
            }
            default: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.index | 1);
                Function0 onAction = this.onAction;
                AppUtils.MyPlaylistCard(flags, this.changedFlags, onAction, composer, this.modifier);
                return Unit.INSTANCE;
            }
        }
    }
}
