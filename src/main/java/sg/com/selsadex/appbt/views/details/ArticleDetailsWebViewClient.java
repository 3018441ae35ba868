/*
 * Web view client for the details fragment. A page start is reported at once. A page finish is
 * reported only after ArticleWebViewVisualStateCallback confirms that the web view's visual state
 * is ready. A null URL, or one that does not match the web URL pattern, is reported as
 * WebViewError. Every request-based URL load goes to the lazily injected deep-link helper, and the
 * web view is told not to load it.
 */
package sg.com.selsadex.appbt.views.details;

import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.core.util.PatternsCompat;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.mp.KoinPlatformTools;

import kotlin.Lazy;

import sg.com.selsadex.android.card.utils.LinkTrackingWebViewClient;
import sg.com.selsadex.appbt.utils.BaseDeepLinkUtils;
import sg.com.selsadex.appbt.utils.UtilsMarker;
import sg.com.selsadex.appbt.views.details.fragments.AbstractArticleDetailsView;
import sg.com.selsadex.appbt.views.details.fragments.DetailsViewContract;
import sg.com.selsadex.appbt.views.webView.WebViewError;
import sg.com.selsadex.appbt.views.webView.WebViewPageStarted;
import sg.com.selsadex.bigbrother.core.data.From;

public final class ArticleDetailsWebViewClient extends LinkTrackingWebViewClient implements KoinComponent {

    /**
     * At run time this must be an AbstractArticleDetailsView, because it is cast to that type
     * before every handleEvent call. Any other DetailsViewContract would throw ClassCastException.
     */
    public final DetailsViewContract fragment;
    public final Object urlHandler;

    public ArticleDetailsWebViewClient(DetailsViewContract detailsViewContract) {
        this.fragment = detailsViewContract;
        this.urlHandler = kotlin.LazyKt.lazy(
                KoinPlatformTools.INSTANCE.defaultLazyMode(),
                new ArticleDetailsWebViewClientInjectLambda1(this)
        );
    }

    @Override
    public final Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        if (url == null || !PatternsCompat.WEB_URL.matcher(url).matches()) {
            ((AbstractArticleDetailsView)this.fragment).handleEvent(new WebViewError());
        } else if (webView != null) {
            // The web view's id is posted as the request id so that the callback can match it. A
            // null webView with a valid url sends no finish event at all.
            webView.postVisualStateCallback(webView.getId(), new ArticleWebViewVisualStateCallback(webView, this));
        }
    }

    @Override
    public final void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        super.onPageStarted(webView, url, bitmap);
        ((AbstractArticleDetailsView)this.fragment).handleEvent(new WebViewPageStarted());
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
        // The superclass result is discarded, and true is returned for every request.
        super.shouldOverrideUrlLoading(webView, request);
        UtilsMarker urlHandler = (UtilsMarker) ((Lazy) this.urlHandler).getValue();
        ((BaseDeepLinkUtils) urlHandler).handleRequest(webView, request, From.CONTENT_RECOMMENDATION.getValue());
        return true;
    }
}
