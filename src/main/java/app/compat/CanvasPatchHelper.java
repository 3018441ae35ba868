/*
 * Forwards glyph drawing and nine-patch drawing to Canvas through one shared instance.
 */
package app.compat;

import android.graphics.Canvas;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.fonts.Font;

import androidx.annotation.DoNotInline;

public final class CanvasPatchHelper {

    @DoNotInline
    public final void drawGlyphs(Canvas canvas, int[] glyphIds, int glyphIdOffset, float[] positions, int positionOffset, int glyphCount, Font font, Paint paint) {
        // Positions hold x,y pairs, so drawing glyphCount glyphs reads 2 * glyphCount floats
        // starting at offset positionOffset.
        canvas.drawGlyphs(glyphIds, glyphIdOffset, positions, positionOffset, glyphCount, font, paint);
    }

    @DoNotInline
    public final void drawNinePatchRect(Canvas canvas, NinePatch ninePatch, Rect rect, Paint paint) {
        // The nine-patch is stretched to fill rect using its own stretch regions. The RectF
        // overload below allows fractional bounds.
        canvas.drawPatch(ninePatch, rect, paint);
    }

    @DoNotInline
    public final void drawNinePatchRectF(Canvas canvas, NinePatch ninePatch, RectF rectF, Paint paint) {
        canvas.drawPatch(ninePatch, rectF, paint);
    }
    public static final CanvasPatchHelper instance = new CanvasPatchHelper();
}
