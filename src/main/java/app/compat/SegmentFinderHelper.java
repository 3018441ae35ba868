/*
 * Static helpers that build a grapheme cluster segment finder, cast an object to SegmentFinder,
 * and add a visible line's bounds to cursor anchor info.
 */
package app.compat;

import android.text.GraphemeClusterSegmentFinder;
import android.text.SegmentFinder;
import android.view.inputmethod.CursorAnchorInfo;

import androidx.compose.ui.text.platform.d_2;

public abstract class SegmentFinderHelper {
    public static GraphemeClusterSegmentFinder createGraphemeSegmentFinder(CharSequence charSequence, d_2 platformText) {
        return new GraphemeClusterSegmentFinder(charSequence, platformText);
    }

    public static SegmentFinder castSegmentFinder(Object obj) {
        return (SegmentFinder) obj;
    }

    public static void noOp() {
    }

    public static void addVisibleLineBounds(CursorAnchorInfo.Builder builder, float f, float f2, float f3, float f4) {
        // The four floats are the line's left, top, right and bottom.
        builder.addVisibleLineBounds(f, f2, f3, f4);
    }
}
