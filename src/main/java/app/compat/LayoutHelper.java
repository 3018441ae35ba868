/*
 * Static one-line wrappers over newer platform calls for text layout, editor bounds, bundles and
 * back navigation; none of them keeps state.
 */
package app.compat;

import android.graphics.text.LineBreakConfig;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.inputmethod.EditorBoundsInfo;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.appcompat.app.b_2;

public abstract class LayoutHelper {
    public static LineBreakConfig.Builder newLineBreakConfigBuilder() {
        return new LineBreakConfig.Builder();
    }

    public static BoringLayout.Metrics createBoringMetrics(CharSequence charSequence, TextPaint textPaint, TextDirectionHeuristic textDirectionHeuristic) {
        // Uses the given direction heuristic with fallback line spacing turned on, and passes null
        // so a fresh Metrics object is made. The result is null when the text is not boring.
        return BoringLayout.isBoring(charSequence, textPaint, textDirectionHeuristic, true, null);
    }

    public static BoringLayout createBoringLayout(CharSequence charSequence, TextPaint textPaint, int i, Layout.Alignment alignment, float f, float f2, BoringLayout.Metrics metrics, boolean z, boolean z2, TextUtils.TruncateAt truncateAt, int i2) {
        // The platform constructor takes the fallback flag z2 last, after the truncation
        // arguments, unlike this method's own parameter order.
        return new BoringLayout(charSequence, textPaint, i, alignment, f, f2, metrics, z, truncateAt, i2, z2);
    }

    public static EditorBoundsInfo.Builder newEditorBoundsBuilder() {
        return new EditorBoundsInfo.Builder();
    }

    public static OnBackInvokedCallback toBackCallback(Object obj) {
        // Throws ClassCastException unless obj is an OnBackInvokedCallback.
        return (OnBackInvokedCallback) obj;
    }

    public static Object getParcelable(Bundle bundle, String str) {
        // The typed lookup accepts any Parcelable and returns null when the key is missing.
        return bundle.getParcelable(str, Parcelable.class);
    }

    public static void applyLineBreakConfig(StaticLayout.Builder builder, LineBreakConfig lineBreakConfig) {
        builder.setLineBreakConfig(lineBreakConfig);
    }

    public static void registerBackCallback(OnBackInvokedDispatcher onBackInvokedDispatcher, b_2 callback) {
        // Priority 1000000 is above the default priority of 0, so this callback is offered back
        // events before callbacks registered at the default priority.
        onBackInvokedDispatcher.registerOnBackInvokedCallback(1000000, callback);
    }
}
