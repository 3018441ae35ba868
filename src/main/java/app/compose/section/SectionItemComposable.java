package app.compose.section;

import app.functions.BooleanCallback;
import app.functions.DefinitionFunction;

import androidx.compose.runtime.j_2;

import app.coroutine.UnitObject;

import sg.com.selsadex.composescreen.model.SectionItem;

/**
 * Keeps all arguments so the same call can be repeated with a new composer.
 */
public final class SectionItemComposable implements DefinitionFunction {
    public final int $changed;
    public final int $default;
    public final boolean enabled;
    public final SectionItem item;
    public final androidx.compose.ui.p_2 modifier;
    public final BooleanCallback onClick;

    public SectionItemComposable(SectionItem item, androidx.compose.ui.p_2 modifier, boolean enabled, BooleanCallback callback, int changed, int defaults) {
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
        j_2 composer = (j_2) obj;
        ((Integer) obj2).intValue();
        // $changed has its low bit set before e0; for example 4 becomes 5.
        int updatedChanged = androidx.compose.runtime.c_2.e0(this.$changed | 1);
        // $default is passed on unchanged.
        com.bumptech.glide.d_2.F(this.item, this.modifier, this.enabled, this.onClick, composer, updatedChanged, this.$default);
        return UnitObject.INSTANCE;
    }
}
