/*
 * Login-flow WebView client that first runs the parent's URL handling for each request. It then
 * hands the request to a deep-link utility, which is resolved lazily from the root Koin scope on
 * the first request, and reports content recommendation as the source.
 */
package sg.com.selsadex.appbt.views.details.seamlesslogin;

import android.content.Context;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.JvmClassMappingKt;

import org.koin.mp.KoinPlatformTools;

import sg.com.selsadex.appbt.utils.BaseDeepLinkUtils;
import sg.com.selsadex.appbt.utils.UtilsMarker;
import sg.com.selsadex.appbt.views.feed.LoginWebViewClient;
import sg.com.selsadex.bigbrother.core.data.From;

public final class SeamlessLoginWebViewClient extends LoginWebViewClient {

    public final Object sharedHandler = LazyKt.lazy(KoinPlatformTools.INSTANCE.defaultLazyMode(),
            () -> getKoin().getScopeRegistry().getRootScope().get(
                    JvmClassMappingKt.getKotlinClass(UtilsMarker.class), null, null));

    public SeamlessLoginWebViewClient(final Context context, final SeamlessLoginViewImpl view) {
        super(view);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
        handleUrlLoading(webView, request);
        ((BaseDeepLinkUtils) ((Lazy) this.sharedHandler).getValue()).handleRequest(webView, request, From.CONTENT_RECOMMENDATION.getValue());
        // Returning true for every request stops the WebView from loading any URL itself, so all
        // navigation depends on the two calls above.
        return true;
    }

}
