package indicator;

import com.valtalia.enews.activities.pageview.thirdparty.viewpagerindicator.UnderlinePageIndicator;

/**
 * The underline indicator's fade: kind 0 is one fade frame (the underline loses alpha until it is
 * gone), kind 1 starts the fade once the indicator is bound to its pager.
 */
public final class IndicatorRunnable implements Runnable {
    public final UnderlinePageIndicator indicator;
    public final int kind;

    public IndicatorRunnable(UnderlinePageIndicator indicator, int kind) {
        this.indicator = indicator;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (!indicator.fades) {
            return;
        }
        if (kind == 0) {
            final int alpha = Math.max(indicator.paint.getAlpha() - indicator.fadeAlphaStep, 0);
            indicator.paint.setAlpha(alpha);
            indicator.invalidate();
            if (alpha > 0) {
                indicator.postDelayed(this, UnderlinePageIndicator.FADE_FRAME_MS);
            }
        } else {
            indicator.post(indicator.fadeRunnable);
        }
    }
}
