/*
 * Captures the arguments of a themed composable call so that Compose can run it again on
 * recomposition. When it is invoked with a composer, it calls the app theme again with the same
 * dark-theme and dynamic-color settings, the same content and the same flags.
 */
package app.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.coroutine.UnitObject;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
    public final ComposableLambda $content;
    public final int $updatedFlags;
    public final int $default;
    public final boolean darkTheme;
    public final boolean dynamicColor;

    public ContentLambda(boolean darkTheme, boolean dynamicColor, ComposableLambda content, int updatedFlags, int defaultFlags) {
        this.darkTheme = darkTheme;
        this.dynamicColor = dynamicColor;
        this.$content = content;
        this.$updatedFlags = updatedFlags;
        this.$default = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // ORing in 1 sets the low bit of the captured flags before updateChangedFlags adjusts them
        // for the restarted call; Compose treats that bit as forcing recomposition.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$updatedFlags | 1);
        ComposableLambda content = this.$content;
        int defaultFlags = this.$default;
        boolean darkTheme = this.darkTheme;
        boolean dynamicColor = this.dynamicColor;
        AppTheme.Theme(darkTheme, dynamicColor, (Function2) content, composer, updatedFlags, defaultFlags);
        // A Function2 must return a value, so the Unit singleton stands in for no result.
        return UnitObject.INSTANCE;
    }
}
