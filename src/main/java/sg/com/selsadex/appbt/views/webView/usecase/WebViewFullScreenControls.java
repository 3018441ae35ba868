/*
 * Two calls: leave full screen, or set the full-screen flag directly.
 */
package sg.com.selsadex.appbt.views.webView.usecase;

public interface WebViewFullScreenControls {
    void exitFullScreen();

    void setFullScreen(boolean fullScreen);
}
