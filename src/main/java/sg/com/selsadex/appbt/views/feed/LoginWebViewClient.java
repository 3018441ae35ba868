/*
 * WebView client for a login page that reports loading progress to the seamless login view as
 * events. Starting a page clears the error flag and sends WebViewError. Main-frame HTTP or network
 * errors set the flag and send WebViewPageStarted. When loading finishes, the flag or a URL that
 * fails the WEB_URL pattern sends WebViewPageStarted, otherwise WebViewPageFinished. The flag is
 * the only state shared between these callbacks, which is why each page start must clear it.
 */
package sg.com.selsadex.appbt.views.feed;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.core.util.PatternsCompat;

import kotlin.LazyKt;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.mp.KoinPlatformTools;

import sg.com.selsadex.android.card.utils.LinkTrackingWebViewClient;
import sg.com.selsadex.appbt.views.details.seamlesslogin.SeamlessLoginViewImpl;
import sg.com.selsadex.appbt.views.webView.WebViewError;
import sg.com.selsadex.appbt.views.webView.WebViewPageFinished;
import sg.com.selsadex.appbt.views.webView.WebViewPageStarted;

public abstract class LoginWebViewClient extends LinkTrackingWebViewClient implements KoinComponent {
    /**
     * True once a main-frame error has happened since the last page start. It is read when the
     * page finishes.
     */
    public boolean hasError;
    public final SeamlessLoginViewImpl router;

    public LoginWebViewClient(SeamlessLoginViewImpl router) {
        this.router = router;
        KoinPlatformTools koinPlatformTools = KoinPlatformTools.INSTANCE;
        LazyKt.lazy(koinPlatformTools.defaultLazyMode(), new LoginManagerInjectLambda(this));
        LazyKt.lazy(koinPlatformTools.defaultLazyMode(), new WebViewUtilInjectLambda(this));
    }

    /**
     * Runs the base class's link handling for a request; the boolean from shouldOverrideUrlLoading
     * is not passed back.
     */
    public final void handleUrlLoading(WebView view, WebResourceRequest request) {
        super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Cleared here so an error from an earlier page does not mark this page as failed.
        hasError = false;
        WebViewError event = new WebViewError();
        router.handleEvent(event);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The non-short-circuit | always runs the URL matcher. For example, an earlier main-frame
        // error gives true even when the URL itself matches.
        boolean a = hasError | (!PatternsCompat.WEB_URL.matcher(url).matches());
        if (a) {
            WebViewPageStarted event = new WebViewPageStarted();
            router.handleEvent(event);
        } else {
            WebViewPageFinished event = new WebViewPageFinished();
            router.handleEvent(event);
        }
    }

    @Override
    public final void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
        // Only main-frame failures count, and a null request is ignored. A failing image or script
        // leaves the flag and the reported page state as they were.
        if (webResourceRequest != null && webResourceRequest.isForMainFrame()) {
            hasError = true;
            WebViewPageStarted event = new WebViewPageStarted();
            router.handleEvent(event);
        }
    }

    @Override
    public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        super.onReceivedError(webView, webResourceRequest, webResourceError);
        // Same main-frame rule as for HTTP errors, here for network-level load failures.
        if (webResourceRequest != null && webResourceRequest.isForMainFrame()) {
            hasError = true;
            WebViewPageStarted event = new WebViewPageStarted();
            router.handleEvent(event);
        }
    }

    @Override
    public final Koin getKoin() {
        // Resolves Koin through KoinComponent's default implementation, which uses the global Koin
        // context.
        return KoinComponent.DefaultImpls.getKoin(this);
    }
}
