/*
 * Forwards drawing calls to the Canvas methods that take blend modes, long colors, double rounded
 * rectangles, render nodes and measured text runs, plus the Z-ordering switches. Callers reach
 * them through the single shared instance, and no method keeps any state.
 */
package app.compat;

import android.graphics.BlendMode;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.RenderNode;
import android.graphics.text.MeasuredText;

import androidx.annotation.DoNotInline;

public final class CanvasDrawHelper {

    @DoNotInline
    public final void disableZ(Canvas canvas) {
        canvas.disableZ();
    }

    @DoNotInline
    public final void drawColorMode(Canvas canvas, int color, BlendMode blendMode) {
        // The blend mode replaces the default source-over compositing for this fill; for example,
        // BlendMode.CLEAR empties the clipped area.
        canvas.drawColor(color, blendMode);
    }

    @DoNotInline
    public final void drawColorLong(Canvas canvas, long color) {
        // color is a packed long color, not an int ARGB value.
        canvas.drawColor(color);
    }

    @DoNotInline
    public final void drawColorLongMode(Canvas canvas, long color, BlendMode blendMode) {
        canvas.drawColor(color, blendMode);
    }

    @DoNotInline
    public final void drawDoubleRoundRect(Canvas canvas, RectF outer, float outerRx, float outerRy, RectF inner, float innerRx, float innerRy, Paint paint) {
        // Fills only the region that is inside outer but outside inner, and each rectangle has its
        // own corner radii.
        canvas.drawDoubleRoundRect(outer, outerRx, outerRy, inner, innerRx, innerRy, paint);
    }

    @DoNotInline
    public final void drawDoubleRoundRectArrays(Canvas canvas, RectF outer, float[] outerRadii, RectF inner, float[] innerRadii, Paint paint) {
        // Each radii array holds eight values: an x and a y radius for each of the four corners.
        canvas.drawDoubleRoundRect(outer, outerRadii, inner, innerRadii, paint);
    }

    @DoNotInline
    public final void drawRenderNode(Canvas canvas, RenderNode renderNode) {
        canvas.drawRenderNode(renderNode);
    }

    @DoNotInline
    public final void drawMeasuredTextRun(Canvas canvas, MeasuredText text, int start, int end, int contextStart, int contextEnd, float x, float y, boolean isRtl, Paint paint) {
        // start and end must lie within contextStart and contextEnd. The context range shapes the
        // glyphs, but only the characters from start to end are drawn.
        canvas.drawTextRun(text, start, end, contextStart, contextEnd, x, y, isRtl, paint);
    }

    @DoNotInline
    public final void enableZ(Canvas canvas) {
        canvas.enableZ();
    }
    public static final CanvasDrawHelper instance = new CanvasDrawHelper();
}
