package app.theme;

import androidx.compose.runtime.c_2;
import androidx.compose.runtime.j_2;

import app.coroutine.UnitObject;
import app.functions.DefinitionFunction;

/**
 * Calls AppTheme.render again with the captured arguments; the composer arrives as the first
 * invoke argument.
 */
public final class ContentLambda implements DefinitionFunction {
    public final androidx.compose.runtime.internal.a_2 $content;
    public final int $updatedFlags;
    public final int $updatedFlags$iv;
    public final boolean f$0;
    public final boolean f$1;

    public ContentLambda(boolean z, boolean z2, androidx.compose.runtime.internal.a_2 content, int i, int i2) {
        this.f$0 = z;
        this.f$1 = z2;
        this.$content = content;
        this.$updatedFlags = i;
        this.$updatedFlags$iv = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        j_2 composer = (j_2) obj;
        ((Number) obj2).intValue();
        // Sets the low bit of $updatedFlags first, so 6 becomes 7 before c_2.e0.
        int updatedFlags = c_2.e0(this.$updatedFlags | 1);
        androidx.compose.runtime.internal.a_2 content = this.$content;
        int i = this.$updatedFlags$iv;
        boolean z = this.f$0;
        boolean z2 = this.f$1;
        AppTheme.render(z, z2, content, composer, updatedFlags, i);
        return UnitObject.INSTANCE;
    }
}
