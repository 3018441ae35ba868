/*
 * Static entry points for single-line boring text. Building metrics and layouts is delegated to
 * LayoutHelper, and a third method reads whether a layout uses fallback line spacing.
 */
package app.compat;

import android.text.BoringLayout;
import android.text.Layout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

import androidx.annotation.DoNotInline;

public abstract class BoringLayoutCompat {

    @DoNotInline
    public static final BoringLayout createBoringLayout(CharSequence charSequence, TextPaint textPaint, int i, Layout.Alignment alignment, float f, float f2, BoringLayout.Metrics metrics, boolean z, boolean z2, TextUtils.TruncateAt truncateAt, int i2) {
        // z is includePad and z2 is the fallback line spacing flag. LayoutHelper reorders them for
        // the platform constructor, so they must arrive in this order.
        return LayoutHelper.createBoringLayout(charSequence, textPaint, i, alignment, f, f2, metrics, z, z2, truncateAt, i2);
    }

    @DoNotInline
    public static final BoringLayout.Metrics createBoringMetrics(CharSequence charSequence, TextPaint textPaint, TextDirectionHeuristic textDirectionHeuristic) {
        return LayoutHelper.createBoringMetrics(charSequence, textPaint, textDirectionHeuristic);
    }

    @DoNotInline
    public static final boolean isFallbackLineSpacing(BoringLayout boringLayout) {
        return boringLayout.isFallbackLineSpacingEnabled();
    }
}
