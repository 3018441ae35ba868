/*
 * Builds boring layouts and metrics with the older BoringLayout calls, which take no fallback line
 * spacing flag.
 */
package app.compat;

import android.text.BoringLayout;
import android.text.Layout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

import androidx.annotation.DoNotInline;

public abstract class BoringLayoutFallback {

    @DoNotInline
    public static final BoringLayout createBoringLayout(CharSequence source, TextPaint paint, int outerWidth, Layout.Alignment align, float spacingMult, float spacingAdd, BoringLayout.Metrics metrics, boolean includePad, TextUtils.TruncateAt ellipsize, int ellipsizedWidth) {
        return new BoringLayout(source, paint, outerWidth, align, spacingMult, spacingAdd, metrics, includePad, ellipsize, ellipsizedWidth);
    }

    @DoNotInline
    public static final BoringLayout.Metrics createBoringMetrics(CharSequence charSequence, TextPaint textPaint, TextDirectionHeuristic textDirectionHeuristic) {
        // Right-to-left text gets null, the same result isBoring gives for text it rejects, so
        // both cases look alike to a caller.
        if (textDirectionHeuristic.isRtl(charSequence, 0, charSequence.length())) {
            return null;
        }
        // Passing null makes isBoring allocate fresh metrics instead of reusing an existing
        // object.
        return BoringLayout.isBoring(charSequence, textPaint, null);
    }
}
