/*
 * Reports link navigations inside a WebView as analytics events and logs page-load errors. The
 * `payload` map is merged with the target URL and label and sent through `tracker`.
 * `shouldOverrideUrlLoading` sends one event for each non-redirect navigation, unless the URL is
 * in `ignoredUrls`, which suppresses it once. `onPageFinished` injects a script that passes anchor
 * clicks to `PanoptesBridge.handleLinkClick`. Error callbacks hand logging to coroutines on
 * `scope`.
 */
package sg.com.selsadex.android.card.utils;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.LinkedHashSet;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import logging.DebugLogger;
import sg.com.selsadex.platform.android.panoptes.PanoptesHandle;
import sg.com.selsadex.platform.android.panoptes.PanoptesImpl;
import sg.com.selsadex.platform.android.panoptes.core.InternalPayloadKey;
import sg.com.selsadex.platform.android.panoptes.core.PanoptesEvent;
import webview.JsResultCallback;

public class LinkTrackingWebViewClient extends WebViewClient {

    /**
     * Base entries for every event; on a key clash, the URL and label entries added in
     * `trackEmbeddedLinkClick` win, because `plus` takes the right-hand map's values.
     */
    public Map<String, String> payload = MapsKt.emptyMap();
    /**
     * While null, no events are sent. Any non-null value is cast to `PanoptesImpl`, so another
     * implementation would throw `ClassCastException`.
     */
    public PanoptesHandle tracker = null;
    // URLs whose next load should not be reported as a link click
    public final LinkedHashSet<String> ignoredUrls = new LinkedHashSet<>();
    /**
     * Uses the IO dispatcher and is passed to the error-logging launches.
     */
    public final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());

    /**
     * A null label is sent as an empty string. For example, `shouldOverrideUrlLoading` passes
     * null, so its events carry the URL and "".
     */
    public final void trackEmbeddedLinkClick(String url, String urlLabel) {
        if (tracker == null) return;
        ((PanoptesImpl) tracker).sendEvent(
                PanoptesEvent.ArticleEmbeddedUrlClick,
                MapsKt.plus(
                        payload,
                        MapsKt.mapOf(
                                new Pair<>(InternalPayloadKey.EmbeddedArticleTargetUrl.getKey(), url),
                                new Pair<>(InternalPayloadKey.EmbeddedArticleUrlLabel.getKey(), urlLabel == null ? "" : urlLabel)
                        )
                )
        );
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        WebView finalView = null;
        // The script is injected only once the view reports progress of 100; at lower progress
        // this call does nothing.
        if(view != null && view.getProgress() >=100) finalView = view;
        if(finalView != null) {
            // Reports clicks on anchors to the PanoptesBridge JavaScript interface
            finalView.evaluateJavascript(
                    "(function() {                \n" +
                            "    document.addEventListener('click', function(event) {\n" +
                            "        let target = event.target;\n" +
                            "        while (target && target.tagName !== 'A') {\n" +
                            "            target = target.parentElement;\n" +
                            "        }\n" +
                            "        if (target) {                        \n" +
                            "            let href = target.href;\n" +
                            "            let label = target.innerText || target.textContent;                        \n" +
                            "            PanoptesBridge.handleLinkClick(href, label);\n" +
                            "        }\n" +
                            "    }, true);\n" +
                            "})();", new JsResultCallback(this, 0)
            );
        }
    }
    @Override
    public void onReceivedError(
            WebView view, WebResourceRequest request, WebResourceError error
    ) {
        super.onReceivedError(view, request, error);
        WebView finalView = null;
        if(view != null) {
            finalView = view;
            // This is the page's current URL, not necessarily the failing request's; a placeholder
            // is used when the view has none.
            final String url = finalView.getUrl() == null ? "URL unavailable" : finalView.getUrl();
            ReceivedErrorLoggingKt.launchReceivedErrorLog(scope,
                    url, request, error);
        }
    }

    @Override
    public void onReceivedHttpError(
            WebView view, WebResourceRequest request, WebResourceResponse error
    ) {
        super.onReceivedHttpError(view, request, error);
        WebView finalView = null;
        if(view != null) {
            finalView = view;
            final String url = finalView.getUrl() == null ? "URL unavailable" : finalView.getUrl();

            ReceivedHttpErrorLoggingKt.launchReceivedHttpErrorLog(scope,
                    url, request, error);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(
            WebView view, WebResourceRequest request
    ) {
        // Null requests and redirects load normally and are not tracked.
        if (request == null || request.isRedirect()) return false;
        String urlString = request.getUrl() == null ? null : request.getUrl().toString();
        if (urlString == null) return false;
        // An ignore entry is consumed by one load: if "u" is added and then loaded twice, the
        // first load is skipped and the second is tracked.
        boolean ignore = ignoredUrls.contains(urlString);
        ignoredUrls.remove(urlString);
        if (!ignore) {
            if (tracker != null) {
                DebugLogger logger = ((PanoptesImpl) tracker).logger;
                if (logger != null) {
                    // The tag is set before every log call on the logger held by the tracker.
                    logger.setTag("PanoptesWebViewClient");
                    logger.log("Tracking URL loading: ".concat(urlString));
                }
            }
            trackEmbeddedLinkClick(urlString, null);
        }
        // Always false, so the WebView performs every load itself; tracking only observes.
        return false;
    }

}
