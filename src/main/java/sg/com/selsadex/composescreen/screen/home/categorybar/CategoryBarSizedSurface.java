/*
 * Stores every argument of one CategoryBarKt.CategoryBarItem call, elevation included, so the call
 * can be replayed unchanged when its scope restarts. invoke ignores its changed argument, sets the
 * lowest bit of the stored flags, runs them through updateChangedFlags and passes the other values
 * in their stored order. It differs from CategoryBarSurface only in carrying elevation and in
 * calling CategoryBarItem instead of SelectableCategoryBarItem.
 */
package sg.com.selsadex.composescreen.screen.home.categorybar;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.coroutine.UnitObject;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

public final class CategoryBarSizedSurface implements Function2 {
    public final Function3 shape;
    public final Modifier modifier;
    /**
     * Passed on unchanged; CategoryBarSurface has no such field.
     */
    public final float elevation;
    public final long containerColor;
    public final long contentColor;
    public final ComposableLambda contentSlot;
    public final Function2 content;
    public final int $$changedFlags;
    public final int mode;

    public CategoryBarSizedSurface(int mode, Modifier modifier, long containerColor, long contentColor, float elevation, Function3 shape, Function2 content, ComposableLambda contentSlot, int changedFlags) {
        this.mode = mode;
        this.modifier = modifier;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.elevation = elevation;
        this.shape = shape;
        this.content = content;
        this.contentSlot = contentSlot;
        this.$$changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        // The stored flags are used instead of changedObj, so the replayed call sees the first
        // call's flags with the lowest bit set.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changedFlags | 1);
        CategoryBarKt.CategoryBarItem(this.mode, this.modifier, this.containerColor, this.contentColor, this.elevation, this.shape, this.content, this.contentSlot, composer, changed);
        return UnitObject.INSTANCE;
    }
}
