package app.compat;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.DoNotInline;

/**
 * quickReject returns true when the shape lies entirely outside the current clip, so drawing it
 * can be skipped.
 */
public final class QuickRejectHelper {

    @DoNotInline
    public final boolean quickRejectRect(Canvas canvas, float f, float f2, float f3, float f4) {
        return canvas.quickReject(f, f2, f3, f4);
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
