package app.compat;

import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.DoNotInline;

/**
 * Instance wrappers over Canvas.drawTextRun for char arrays and CharSequences.
 */
public final class CanvasTextRunDrawer {

    @DoNotInline
    public final void drawCharTextRun(Canvas canvas, char[] cArr, int i, int i1, int i2, int i3, float f, float f2, boolean z, Paint paint) {
        canvas.drawTextRun(cArr, i, i1, i2, i3, f, f2, z, paint);
    }

    @DoNotInline
    public final void drawTextRun(Canvas canvas, CharSequence charSequence, int i, int i1, int i2, int i3, float f, float f2, boolean z, Paint paint) {
        canvas.drawTextRun(charSequence, i, i1, i2, i3, f, f2, z, paint);
    }
    public static final CanvasTextRunDrawer instance = new CanvasTextRunDrawer();
}
