/*
 * A WebView that keeps the client it is given. Every client passed to setWebViewClient must be an
 * IssueWebViewClient, or the cast throws.
 */
package app.article3;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class CaptionWebView extends WebView {

  public IssueWebViewClient captionWebViewClient;

  public CaptionWebView(Context context) {
    super(context);
  }

  @Override
  public void setWebViewClient(WebViewClient client) {
    this.captionWebViewClient = (IssueWebViewClient) client;
    super.setWebViewClient(client);
  }
}
