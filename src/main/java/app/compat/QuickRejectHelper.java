/*
 * Asks a canvas whether a rectangle or a path lies wholly outside its current clip, through one
 * shared instance.
 */
package app.compat;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.DoNotInline;

public final class QuickRejectHelper {

    @DoNotInline
    public final boolean quickRejectRect(Canvas canvas, float left, float top, float right, float bottom) {
        // A true result means drawing within these bounds would show nothing and can be skipped. A
        // false result does not prove that anything is visible.
        return canvas.quickReject(left, top, right, bottom);
    }

    @DoNotInline
    public final boolean quickRejectPath(Canvas canvas, Path path) {
        return canvas.quickReject(path);
    }

    @DoNotInline
    public final boolean quickRejectRectF(Canvas canvas, RectF rectF) {
        return canvas.quickReject(rectF);
    }
    public static final QuickRejectHelper instance = new QuickRejectHelper();
}
