package app.compat;

import android.graphics.BlendMode;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.RenderNode;
import android.graphics.text.MeasuredText;

import androidx.annotation.DoNotInline;

/**
 * Wrappers over newer Canvas APIs: Z reordering, long colors, blend modes, double round rects,
 * render nodes and measured text.
 */
public final class CanvasDrawHelper {

    @DoNotInline
    public final void disableZ(Canvas canvas) {
        canvas.disableZ();
    }

    @DoNotInline
    public final void drawColorMode(Canvas canvas, int i, BlendMode blendMode) {
        canvas.drawColor(i, blendMode);
    }

    @DoNotInline
    public final void drawColorLong(Canvas canvas, long j) {
        // j is a packed long color, not an int ARGB value.
        canvas.drawColor(j);
    }

    @DoNotInline
    public final void drawColorLongMode(Canvas canvas, long j, BlendMode blendMode) {
        canvas.drawColor(j, blendMode);
    }

    @DoNotInline
    public final void drawDoubleRoundRect(Canvas canvas, RectF rectF, float f, float f2, RectF rectF2, float f3, float f4, Paint paint) {
        canvas.drawDoubleRoundRect(rectF, f, f2, rectF2, f3, f4, paint);
    }

    @DoNotInline
    public final void drawDoubleRoundRectArrays(Canvas canvas, RectF rectF, float[] fArr, RectF rectF2, float[] fArr2, Paint paint) {
        canvas.drawDoubleRoundRect(rectF, fArr, rectF2, fArr2, paint);
    }

    @DoNotInline
    public final void drawRenderNode(Canvas canvas, RenderNode renderNode) {
        canvas.drawRenderNode(renderNode);
    }

    @DoNotInline
    public final void drawMeasuredTextRun(Canvas canvas, MeasuredText measuredText, int i, int i1, int i2, int i3, float f, float f2, boolean z, Paint paint) {
        canvas.drawTextRun(measuredText, i, i1, i2, i3, f, f2, z, paint);
    }

    @DoNotInline
    public final void enableZ(Canvas canvas) {
        canvas.enableZ();
    }
    public static final CanvasDrawHelper instance = new CanvasDrawHelper();
}
