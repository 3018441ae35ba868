/*
 * Reports page load events from a web view to a WebViewEventHandler and sends link taps to a
 * deep-link helper injected lazily through Koin. hasError is cleared when a page starts and set by
 * main-frame load or HTTP errors. onPageFinished then reports WebViewError instead of
 * WebViewPageFinished, and a URL that does not match the web URL pattern counts as an error too.
 * Whenever the helper takes a link, true is returned so that the web view does not load the link
 * itself.
 */
package sg.com.selsadex.appbt.views.details;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.core.util.PatternsCompat;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.mp.KoinPlatformTools;

import kotlin.Lazy;

import sg.com.selsadex.android.card.utils.LinkTrackingWebViewClient;
import sg.com.selsadex.appbt.utils.BaseDeepLinkUtils;
import sg.com.selsadex.appbt.utils.UtilsMarker;
import sg.com.selsadex.appbt.views.webView.WebViewError;
import sg.com.selsadex.appbt.views.webView.WebViewEventHandler;
import sg.com.selsadex.appbt.views.webView.WebViewPageFinished;
import sg.com.selsadex.appbt.views.webView.WebViewPageStarted;
import sg.com.selsadex.bigbrother.core.data.From;

public abstract class ArticleDetailsUrlClientBase extends LinkTrackingWebViewClient implements KoinComponent {

    // Set once the main frame failed to load.
    public boolean hasError;
    
    public final WebViewEventHandler navigator;
    /**
     * Declared as Object but holds a Kotlin Lazy. The helper is resolved through
     * DefaultArticleUrlWebViewClientInjectLambda1 on first access, in Koin's default lazy mode.
     */
    public final Object urlHandler;

    public ArticleDetailsUrlClientBase(WebViewEventHandler webViewEventHandler) {
        this.navigator = webViewEventHandler;
        this.urlHandler = kotlin.LazyKt.lazy(
                KoinPlatformTools.INSTANCE.defaultLazyMode(),
            new DefaultArticleUrlWebViewClientInjectLambda1(this)
        );
    }

    @Override
    public final Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        // The non-short-circuit | always evaluates both sides, so url must be non-null. Examples:
        // hasError false with a matching url gives !(false | false) = true, so PageFinished is
        // sent. hasError true gives WebViewError even for a valid url.
        if (!(hasError | !PatternsCompat.WEB_URL.matcher(url).matches())) {
            this.navigator.handleEvent(new WebViewPageFinished());
        } else {
            this.navigator.handleEvent(new WebViewError());
        }
    }

    @Override
    public final void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        super.onPageStarted(webView, url, bitmap);
        // hasError is cleared first, so an error from the previous page does not mark this one as
        // failed.
        this.hasError = false;
        this.navigator.handleEvent(new WebViewPageStarted());
    }

    @Override
    public final void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(webView, request, error);
        // Failures of sub-resources, and calls with a null request, are ignored. Only a main-frame
        // failure marks the page and reports an error here, and it may be reported again when
        // onPageFinished sees hasError.
        if (request != null && request.isForMainFrame()) {
            this.hasError = true;
            this.navigator.handleEvent(new WebViewError());
        }
    }

    @Override
    public final void onReceivedHttpError(WebView webView, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(webView, request, errorResponse);
        // An HTTP error status follows the same main-frame rule as a load error.
        if (request != null && request.isForMainFrame()) {
            this.hasError = true;
            this.navigator.handleEvent(new WebViewError());
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // When the superclass returns true, false is returned and the web view loads the URL
        // itself. Otherwise the helper handles the URL, with CONTENT_RECOMMENDATION as the source.
        if (super.shouldOverrideUrlLoading(webView, url)) {
            return false;
        }
        UtilsMarker deepLinkUtils = (UtilsMarker) ((Lazy) this.urlHandler).getValue();
        ((BaseDeepLinkUtils) deepLinkUtils).handleUrl(webView, url, From.CONTENT_RECOMMENDATION.getValue());
        return true;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
        // The superclass result is ignored in this overload, so every request goes to the helper,
        // unlike in the String overload.
        super.shouldOverrideUrlLoading(webView, request);
        UtilsMarker deepLinkUtils = (UtilsMarker) ((Lazy) this.urlHandler).getValue();
        ((BaseDeepLinkUtils) deepLinkUtils).handleRequest(webView, request, From.CONTENT_RECOMMENDATION.getValue());
        return true;
    }
}
