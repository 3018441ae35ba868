/*
 * Captures the arguments of one SectionItemRow call and replays them when invoked with a Composer
 * and an Integer.
 */
package app.compose.section;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.coroutine.UnitObject;

import sg.com.selsadex.composescreen.model.SectionItem;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SectionItemComposable implements Function2 {
    /**
     * Both bit masks go back to SectionItemRow on each replay, $changed after adjustment and
     * $default unchanged.
     */
    public final int $changed;
    public final int $default;
    public final boolean enabled;
    public final SectionItem item;
    public final Modifier modifier;
    public final Function1 onClick;

    public SectionItemComposable(SectionItem item, Modifier modifier, boolean enabled, Function1 callback, int changed, int defaults) {
        this.item = item;
        this.modifier = modifier;
        this.enabled = enabled;
        this.onClick = callback;
        this.$changed = changed;
        this.$default = defaults;
    }

    // Re-runs the composable with updated change flags.
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is set before updateChangedFlags, so a stored $changed of 4 is handed on as
        // updateChangedFlags(5).
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        sg.com.selsadex.composescreen.screen.listing.ListingRowsKt.SectionItemRow(this.item, this.modifier, this.enabled, this.onClick, composer, updatedChanged, this.$default);
        return UnitObject.INSTANCE;
    }
}
