package app.article3;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * The image gallery pager of an article page ([position] in the article pager, whose [adapter]
 * holds it). Inside the page's scroll view it takes the height of its tallest image; while the
 * article pager shows media full screen it fills the space it is given.
 */
public final class ArticleViewPager extends ViewPager {
    public int position;
    public ArticlePagerAdapter adapter;

    public ArticleViewPager(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (adapter == null || !adapter.isFullScreenActive()) {
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
