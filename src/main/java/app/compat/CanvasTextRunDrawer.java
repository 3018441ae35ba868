/*
 * Forwards text run drawing for char arrays and CharSequences to Canvas through one shared
 * instance.
 */
package app.compat;

import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.DoNotInline;

public final class CanvasTextRunDrawer {

    @DoNotInline
    public final void drawCharTextRun(Canvas canvas, char[] text, int index, int count, int contextIndex, int contextCount, float x, float y, boolean isRtl, Paint paint) {
        // This overload counts from an index, while the CharSequence one uses end positions. For
        // characters 2 to 4, this one takes index 2 and count 3, but the one below takes start 2
        // and end 5.
        canvas.drawTextRun(text, index, count, contextIndex, contextCount, x, y, isRtl, paint);
    }

    @DoNotInline
    public final void drawTextRun(Canvas canvas, CharSequence text, int start, int end, int contextStart, int contextEnd, float x, float y, boolean isRtl, Paint paint) {
        canvas.drawTextRun(text, start, end, contextStart, contextEnd, x, y, isRtl, paint);
    }
    public static final CanvasTextRunDrawer instance = new CanvasTextRunDrawer();
}
