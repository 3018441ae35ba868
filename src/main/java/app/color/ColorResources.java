/*
 * Resolves a color resource against the context's theme and returns it as a Compose color value,
 * through one shared instance.
 */
package app.color;

import android.content.Context;

import androidx.annotation.ColorRes;
import androidx.annotation.DoNotInline;
import androidx.compose.ui.graphics.ColorKt;

public final class ColorResources {

    @DoNotInline
    public final long getColorValue(Context context, @ColorRes int i) {
        return ColorKt.Color(context.getResources().getColor(i, context.getTheme()));
    }
    public static final ColorResources instance = new ColorResources();
}
