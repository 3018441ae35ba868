package app.compat;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.annotation.DoNotInline;

/**
 * Each call removes the shape from the current clip and returns whether the resulting clip is
 * still non-empty.
 */
public final class ClipOutHelper {

    @DoNotInline
    public final boolean clipOutPath(Canvas canvas, Path path) {
        return canvas.clipOutPath(path);
    }

    @DoNotInline
    public final boolean clipOutRectFloats(Canvas canvas, float f, float f2, float f3, float f4) {
        return canvas.clipOutRect(f, f2, f3, f4);
    }

    @DoNotInline
    public final boolean clipOutRectInts(Canvas canvas, int i, int i1, int i2, int i3) {
        return canvas.clipOutRect(i, i1, i2, i3);
    }

    @DoNotInline
    public final boolean clipOutRect(Canvas canvas, Rect rect) {
        return canvas.clipOutRect(rect);
    }

    @DoNotInline
    public final boolean clipOutRectF(Canvas canvas, RectF rectF) {
        return canvas.clipOutRect(rectF);
    }
    public static final ClipOutHelper instance = new ClipOutHelper();
}
