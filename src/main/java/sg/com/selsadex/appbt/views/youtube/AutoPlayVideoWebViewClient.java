/*
 * WebView client that hands every URL load to a deep-link handler and, after each page finishes,
 * fakes a tap at the centre of the view. The handler is resolved lazily through KoinJavaComponent
 * for the UtilsMarker class. It must be a BaseDeepLinkUtils, or either override throws
 * ClassCastException. Both overrides return true, so the WebView never loads the URL itself.
 */
package sg.com.selsadex.appbt.views.youtube;

import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.mp.KoinPlatformTools;

import kotlin.Lazy;
import kotlin.LazyKt;
import sg.com.selsadex.android.card.utils.LinkTrackingWebViewClient;
import sg.com.selsadex.appbt.utils.BaseDeepLinkUtils;

public final class AutoPlayVideoWebViewClient extends LinkTrackingWebViewClient implements KoinComponent {
    public final Object lazyHandler;

    public AutoPlayVideoWebViewClient() {
        KoinPlatformTools koinplatformtools = KoinPlatformTools.INSTANCE;
        // Resolution waits until the first URL is overridden, and the resolved handler is reused
        // after that.
        this.lazyHandler = LazyKt.lazy(koinplatformtools.defaultLazyMode(), () -> org.koin.java.KoinJavaComponent.get(sg.com.selsadex.appbt.utils.UtilsMarker.class));
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        ((BaseDeepLinkUtils) ((Lazy) this.lazyHandler).getValue()).handleRequest(webView, webResourceRequest, "");
        return true;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        ((BaseDeepLinkUtils) ((Lazy) this.lazyHandler).getValue()).handleUrl(webView, url, "");
        return true;
    }

    @Override
    public final Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        if (webView == null) {
            return;
        }
        // Dispatch a synthetic tap at the centre of the view.
        long downTime = SystemClock.uptimeMillis();
        // Integer division happens before the float conversion: a width of 301 gives 150.0, not
        // 150.5.
        float centerX = webView.getWidth() / 2;
        float centerY = webView.getHeight() / 2;
        // Both events share downTime; the up event lands 2 ms after the 100 ms event time of the
        // down event.
        long eventTime = downTime + 100L;
        MotionEvent downEvent = MotionEvent.obtain(downTime, eventTime, MotionEvent.ACTION_DOWN, centerX, centerY, 0);
        downEvent.setSource(InputDevice.SOURCE_CLASS_POINTER);
        MotionEvent upEvent = MotionEvent.obtain(downTime, eventTime + 2, MotionEvent.ACTION_UP, centerX, centerY, 0);
        upEvent.setSource(InputDevice.SOURCE_CLASS_POINTER);
        // The down event must be sent before the up event for the pair to read as one tap.
        webView.dispatchTouchEvent(downEvent);
        webView.dispatchTouchEvent(upEvent);
    }
}
