/*
 * Holds the views built for one article page, kept by position in the adapter. pager is set only
 * on image pages, mediaFrame only on pages with images or a widget, and fullScreenContainer once
 * full screen opens.
 */
package app.article3;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.valtalia.enews.activities.narticleview.mediafullscreen.MediaControlsView;

public final class PageHolder {
    public LinearLayout contentLayout;
    public ViewGroup fullScreenContainer;
    public MediaControlsView mediaFrame;
    public ProgressBar progressBar;
    public ArticleViewPager pager;
    public AspectRatioWebView touchWebView;
    public CaptionWebView webView;
}
