package app.article3;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.valtalia.enews.activities.narticleview.mediafullscreen.FullScreenListener;

public final class AspectRatioWebView extends CaptionWebView implements FullScreenListener {

    public ArticleMediaController mediaListener;
    public int mediaPosition;
    /**
     * A value of -1 turns off aspect sizing. The field starts at 0, and 0 makes the division give
     * infinity, which the int cast turns into Integer.MAX_VALUE.
     */
    public float aspectRatio;

    public AspectRatioWebView(Context context) {
        super(context);
    }

    @Override
    public void onFullScreenEntered() {
        if (mediaListener != null) {
            mediaListener.closeFullScreen(mediaPosition);
        }
    }

    @Override
    public void onFullScreenExited() {
        if (mediaListener != null) {
            mediaListener.openFullScreen(mediaPosition);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Sizing runs after super.onMeasure, so this overrides the size the web view measured.
        if (aspectRatio != -1) {
            int width = View.MeasureSpec.getSize(widthMeasureSpec);

            float fwidth=width;

            // Use the existing width of the web view and the
            // aspect ratio to determine the desired
            // height of the web view
            int height = (int) (fwidth / aspectRatio);
            // Center the web view in its FrameLayout container
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    height);
            lp.gravity= Gravity.CENTER;
            // Replaces the layout params on every measure, so the parent must be a FrameLayout.
            setLayoutParams(lp);
            // updates the WebView dimensions as a result of aspect ratio setting.
            setMeasuredDimension(widthMeasureSpec, height);
        }
    }
}
