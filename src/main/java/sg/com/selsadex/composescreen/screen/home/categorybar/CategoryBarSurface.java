/*
 * Stores the arguments of one CategoryBarKt.SelectableCategoryBarItem call and replays them when
 * the scope restarts. Mode, modifier, both colors, shape, content and slot are passed in the order
 * they were received. The changed flags are rebuilt from the stored word with its lowest bit set.
 * It has no elevation, which is what separates it from CategoryBarSizedSurface.
 */
package sg.com.selsadex.composescreen.screen.home.categorybar;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.coroutine.UnitObject;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

public final class CategoryBarSurface implements Function2 {
    public final Function3 shape;
    public final Modifier modifier;
    /**
     * Both colors are held as long values and passed on without change.
     */
    public final long containerColor;
    public final long contentColor;
    public final ComposableLambda contentSlot;
    public final Function2 content;
    public final int $$changedFlags;
    public final int mode;

    public CategoryBarSurface(int mode, Modifier modifier, long containerColor, long contentColor, Function3 shape, Function2 content, ComposableLambda contentSlot, int changedFlags) {
        this.mode = mode;
        this.modifier = modifier;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.shape = shape;
        this.content = content;
        this.contentSlot = contentSlot;
        this.$$changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        // changedObj is ignored; only the stored word, with its lowest bit set, decides the flags
        // of the replayed call.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changedFlags | 1);
        CategoryBarKt.SelectableCategoryBarItem(this.mode, this.modifier, this.containerColor, this.contentColor, this.shape, this.content, this.contentSlot, composer, changed);
        return UnitObject.INSTANCE;
    }
}
