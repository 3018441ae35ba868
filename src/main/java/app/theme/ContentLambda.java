package app.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.coroutine.UnitObject;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.jvm.functions.Function2;

/**
 * Calls AppTheme.render again with the captured arguments; the composer arrives as the first
 * invoke argument.
 */
public final class ContentLambda implements Function2 {
    public final ComposableLambda $content;
    public final int $updatedFlags;
    public final int $updatedFlags$iv;
    public final boolean f$0;
    public final boolean f$1;

    public ContentLambda(boolean z, boolean z2, ComposableLambda content, int i, int i2) {
        this.f$0 = z;
        this.f$1 = z2;
        this.$content = content;
        this.$updatedFlags = i;
        this.$updatedFlags$iv = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Sets the low bit of $updatedFlags first, so 6 becomes 7 before c_2.e0.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$updatedFlags | 1);
        ComposableLambda content = this.$content;
        int i = this.$updatedFlags$iv;
        boolean z = this.f$0;
        boolean z2 = this.f$1;
        AppTheme.Theme(z, z2, (Function2) content, composer, updatedFlags, i);
        return UnitObject.INSTANCE;
    }
}
