/*
 * Holds one gallery page: an image plus an optional caption web view laid out below it. It can
 * restyle that caption page by running injected JavaScript.
 */
package app.article3;

import android.content.Context;
import android.widget.RelativeLayout;

public final class ArticleCaptionContainer extends RelativeLayout {

    /**
     * Id of the child view that caption content is laid out below; -1 means there is no anchor
     * yet.
     */
    public int anchorId;


    public ArticleCaptionContainer(Context context) {
        super(context);
    }

    public void setArticleCaptionBackground(String backgroundColor) {
        // Finds the caption view by the tag the image pager adapter gives it. Pages without a
        // caption have none, so the call then does nothing. The color string goes straight into
        // the CSS value. The loaded page needs a body element and at least one element with class
        // caption.
        CaptionWebView captionWebView = this.findViewWithTag("captionWebView");
        if (captionWebView != null) {
            captionWebView.loadUrl("javascript:"
                    + "var bodyElement = document.getElementsByTagName(\"BODY\"); "
                    + "bodyElement[0].setAttribute( \"style\", \"background:" + backgroundColor + " !important;\" ); "
                    // Change the style of the caption element
                    + "var x = document.getElementsByClassName(\"caption\"); x[0].setAttribute(\"style\", \"color: white; background:black;\");"
            );
        }
    }
}
