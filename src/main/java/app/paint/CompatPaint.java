/*
 * Paint subclass whose mode picks between adjusted and stock behaviour for alpha and text locales.
 * In mode 0 alpha is clamped to 0..255 and text locales are dropped; other modes pass both
 * straight to Paint.
 */
package app.paint;

import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

import app.util.PointUtils;

public final class CompatPaint extends Paint {

    public final int mode;

    public CompatPaint(int flags, int mode) {
        super(flags);
        this.mode = mode;
    }

    /**
     * Mode is fixed at 0, flag 1 (Paint.ANTI_ALIAS_FLAG) goes to Paint, and a Porter-Duff transfer
     * mode is built from the argument.
     */
    public CompatPaint(PorterDuff.Mode mode) {
        super(1);
        this.mode = 0;
        setXfermode(new PorterDuffXfermode(mode));
    }

    @Override
    public void setAlpha(int i) {
        switch (mode) {
            case 0:
                // Clamps alpha to 0..255; below API 30 it is written into the colour's alpha bits
                if (Build.VERSION.SDK_INT < 30) {
                    // Masking with 16777215 keeps only the red, green and blue bits so the old
                    // alpha is replaced; for example i = 300 clamps to 255, which becomes the top
                    // byte.
                    int color = getColor() & 16777215;
                    PointF tempPoint = PointUtils.tempPoint;
                    setColor(color | (Math.max(0, Math.min(255, i)) << 24));
                    return;
                }
                PointF tempPoint2 = PointUtils.tempPoint;
                super.setAlpha(Math.max(0, Math.min(255, i)));
                return;
            default:
                super.setAlpha(i);
                return;
        }
    }

    private void applyLocales(LocaleList localeList) {
    }

    public CompatPaint() {
        this.mode = 0;
    }

    @Override
    public void setTextLocales(LocaleList localeList) {
        switch (mode) {
            case 0:
                // mode 0 ignores text locales
                break;
            default:
                super.setTextLocales(localeList);
                break;
        }
    }
}
