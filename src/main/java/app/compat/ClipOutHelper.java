/*
 * Subtracts a path or a rectangle from a canvas clip, with overloads for int, float, Rect and
 * RectF bounds, through one shared instance.
 */
package app.compat;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.annotation.DoNotInline;

public final class ClipOutHelper {

    @DoNotInline
    public final boolean clipOutPath(Canvas canvas, Path path) {
        // Each call shrinks the current clip and returns whether the remaining clip is non-empty.
        // A false result means any later drawing is clipped away entirely.
        return canvas.clipOutPath(path);
    }

    @DoNotInline
    public final boolean clipOutRectFloats(Canvas canvas, float left, float top, float right, float bottom) {
        return canvas.clipOutRect(left, top, right, bottom);
    }

    @DoNotInline
    public final boolean clipOutRectInts(Canvas canvas, int left, int top, int right, int bottom) {
        return canvas.clipOutRect(left, top, right, bottom);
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
