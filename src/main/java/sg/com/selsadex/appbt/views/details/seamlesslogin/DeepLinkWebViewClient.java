/*
 * WebView client that gives deep-link handlers the first chance at each navigation and falls back
 * to the link-tracking parent otherwise. Both shouldOverrideUrlLoading overloads call handleUrl.
 * It returns a Boolean when a handler claims the URL, and null when no handler does or the URL is
 * null. The handler list is fixed at construction with a single navigator-backed handler.
 */
package sg.com.selsadex.appbt.views.details.seamlesslogin;

import android.content.Context;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.JvmClassMappingKt;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.mp.KoinPlatformTools;

import sg.com.selsadex.android.card.utils.LinkTrackingWebViewClient;
import sg.com.selsadex.appbt.utils.deeplink.DeepLinkHandler;
import sg.com.selsadex.appbt.utils.deeplink.NavigatorDeepLinkHandler;
import sg.com.selsadex.appbt.views.bnavigation.NavigationCallbacks;

public final class DeepLinkWebViewClient extends LinkTrackingWebViewClient implements KoinComponent {

    public Object lazyNavigator;
    public final List<DeepLinkHandler> deepLinkHandlers;
    public final Context context;

    public DeepLinkWebViewClient(
            final Context context
    ) {
        this.context = context;
        // resolves the navigation callbacks from the root Koin scope
        final Lazy navigationCallbacks = LazyKt.lazy(KoinPlatformTools.INSTANCE.defaultLazyMode(),
                () -> getKoin().getScopeRegistry().getRootScope().get(
                        JvmClassMappingKt.getKotlinClass(NavigationCallbacks.class), null, null));
        // Calling getValue at once forces the Koin lookup during construction. A missing
        // NavigationCallbacks binding therefore fails when the client is created, not on the first
        // link.
        this.deepLinkHandlers = List.of(
                new NavigatorDeepLinkHandler((NavigationCallbacks) navigationCallbacks.getValue())
        );
    }

    @Override public boolean shouldOverrideUrlLoading(final WebView webView, final String url) {
        final Boolean deepLinkHandled = handleUrl(url);
        return deepLinkHandled != null ? deepLinkHandled : super.shouldOverrideUrlLoading(webView, url);
    }

    @Override public boolean shouldOverrideUrlLoading(final WebView webView, final WebResourceRequest resourceRequest) {
        final Boolean deepLinkHandled = handleUrl(resourceRequest != null ? resourceRequest.getUrl().toString() : null);
        if(deepLinkHandled != null) {
            return deepLinkHandled;
        }
        // The parent still runs its handling, but its return value is ignored. Each request that
        // no handler claims returns false, which lets the WebView load it.
        super.shouldOverrideUrlLoading(webView, resourceRequest);
        return false;
    }

    public Boolean handleUrl(final String url) {
        if(url != null) {
            // findFirst keeps list order, so when several handlers accept a URL the earliest one
            // wins. handleDeepLink always receives an empty string as its third argument.
            final DeepLinkHandler deepLinkHandler = deepLinkHandlers
                    .stream()
                    .filter(d -> d.canHandle(url))
                    .findFirst()
                    .orElse(null);

            if(deepLinkHandler != null) {
                return deepLinkHandler.handleDeepLink(context, url, "");
            }
        }
        return null;
    }

    @Override
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }
}
