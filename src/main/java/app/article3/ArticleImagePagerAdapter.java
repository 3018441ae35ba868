/*
 * Builds the pages of a swipeable image gallery for one article. Each page is a RelativeLayout
 * holding the decoded image and, below it, either a caption web view or an invisible spacer.
 * instantiateItem creates the views and records a marker in viewHolders for the page index, and
 * destroyItem removes the view only when such a marker exists. The context is held weakly. The
 * media controller and one fixed position value are handed to every image view and caption client.
 */
package app.article3;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import app.article.ArticleImage;
import app.article.Issue2;
import app.util4.AppHelper;
import app.issue.IssueManager;
import app.storage.FileStorage;
import app.util3.AppUtils;

import com.valtalia.enews.activities.narticleview.mediafullscreen.MediaFullScreenController;
import com.valtalia.enews.settings.CCISettingsManager;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class ArticleImagePagerAdapter extends PagerAdapter {
    /**
     * Markers keyed by page index, present while that page is attached to the pager.
     */
    public final SparseArray viewHolders;
    public final WeakReference contextRef;
    public final String issueId;
    public final ArticleMediaController mediaListener;
    public final ArrayList articles;
    /**
     * One value for the whole adapter, given to every page's image view and caption client; it is
     * not the page index.
     */
    public final int position;

    public ArticleImagePagerAdapter(WeakReference context, String issueID,
                         ArticleMediaController articleMediaListener,
                         ArrayList images,
                         int position) {
        viewHolders = new SparseArray();
        this.contextRef = context;
        this.issueId = issueID;
        this.mediaListener = articleMediaListener;
        this.articles = images;
        this.position = position;
    }

    @Override
    public void destroyItem(ViewGroup parent, int position, Object object) {
        // Only pages this adapter instantiated and has not yet destroyed are removed. The object
        // must be the ArticleCaptionContainer returned by instantiateItem.
        if ((ArgumentSpec) viewHolders.get(position) != null) {
            parent.removeView((ArticleCaptionContainer) object);
            viewHolders.remove(position);
        }
    }

    @Override
    public int getCount() {
        return articles.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The context must still be reachable here, since every view below is built with it.
        Context context = (Context) contextRef.get();
        ArticleImage image = (ArticleImage) articles.get(position);
        ArticleCaptionContainer captionContainer = new ArticleCaptionContainer(context);
        captionContainer.anchorId = -1;

        WeakReference weakContext = new WeakReference(context);

        ArticleImageView imageView = new ArticleImageView(context);
        imageView.position = this.position;
        imageView.mediaListener = mediaListener;
        // A generated id is needed so the caption or spacer can be placed BELOW this view.
        imageView.setId(View.generateViewId());

        // Touches on the image go through a GestureDetector whose callbacks go to GestureListener
        // in mode 0.
        GestureListener gestureListener = new GestureListener(imageView, 0);
        GestureDetector gestureDetector = new GestureDetector(context, gestureListener);
        imageView.setOnTouchListener(new TouchListenerAdapter(gestureDetector, 0));

        imageView.setAdjustViewBounds(true);

        // Outside full-screen mode use the configured scale type and a fixed height
        if (!MediaFullScreenController.INSTANCE.isMediaFullScreenNow()) {
            // The setting string must name an ImageView.ScaleType constant exactly, or valueOf
            // throws IllegalArgumentException.
            imageView.setScaleType(ImageView.ScaleType.valueOf(
                CCISettingsManager.INSTANCE.getSettings().imageScaleType));

            int imageViewHeight = context.getResources().getDimensionPixelSize(2131165290);
            imageView.setLayoutParams(
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    imageViewHeight));
        } else {
            imageView.setLayoutParams(
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT));
        }

        String url = image.imageFile;
        if (url != null && !url.isEmpty()) {
            // Decode the image scaled to the screen size
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            int width = displayMetrics.widthPixels;
            int height = displayMetrics.heightPixels;
            // Asks for a bitmap scaled to the display's pixel size, for example 1080 by 1920. A
            // null result leaves the image view empty and is only logged.
            Bitmap bitmap = AppUtils.decodeScaledBitmap(width, height, url);
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            } else {
                Log.w("V3.a", "Could not find or decode image with url : " + url);
            }
        }

        captionContainer.addView(imageView);
        // Set only after the image is added, so the BELOW rules later in this method point at the
        // image's generated id.
        captionContainer.anchorId = imageView.getId();

        String caption = image.caption;
        // A caption web view is built only when both the caption text and its file path are
        // non-empty; otherwise the spacer branch runs.
        if (caption != null && caption.length() != 0
            && !android.text.TextUtils.isEmpty(image.captionPath)) {
            int padding = AppHelper.dpToPx(context.getResources().getDisplayMetrics(), 15);

            ViewGroup.LayoutParams bottomParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            CaptionWebView captionWebView = new CaptionWebView(context);
            // File access lets the web view load the local caption file, and JavaScript is needed
            // for the background script in ArticleCaptionContainer.
            captionWebView.getSettings().setAllowFileAccess(true);
            captionWebView.setLayoutParams(bottomParams);
            Issue2 issue = IssueManager.getInstance().getIssue(issueId);

            captionWebView.setWebViewClient(new IssueWebViewClient(issue, this.position));
            captionWebView.setPadding(padding, 0, padding, 0);
            // This tag is how ArticleCaptionContainer.setArticleCaptionBackground finds the
            // caption view.
            captionWebView.setTag("captionWebView");
            captionWebView.getSettings().setJavaScriptEnabled(true);
            File captionFile =
                new File(FileStorage.getInstance().getPath(image.captionPath));
            // If the caption file is absent, the web view is still added but left without content.
            if (captionFile.exists()) {
                captionWebView.loadUrl("file://" + FileStorage.getInstance()
                    .getFile(image.captionPath));
            }

            // If we have a pre-existing view to anchor our caption view, modify the layout params
            // so that they correctly anchor
            if (captionContainer.anchorId != -1) {
                RelativeLayout.LayoutParams anchoredParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
                anchoredParams.addRule(RelativeLayout.BELOW, captionContainer.anchorId);
                captionWebView.setLayoutParams(anchoredParams);
            }

            captionContainer.addView(captionWebView);
        } else {
            // The spacer is invisible and 100 px tall. It keeps room under the image when
            // there is no caption.
            TextView fixMeTextView = new TextView(context);
            fixMeTextView.setText("fixMeTextView");
            fixMeTextView.setVisibility(View.INVISIBLE);
            fixMeTextView.setHeight(100);

            // The spacer is added 50 ms later, so it goes in after this method has returned and
            // the container has been added to the pager. It gets a BELOW rule against the image
            // id.
            captionContainer.postDelayed(() -> {
                RelativeLayout.LayoutParams assign = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                assign.addRule(RelativeLayout.BELOW, captionContainer.anchorId);
                fixMeTextView.setLayoutParams(assign);
                captionContainer.addView(fixMeTextView);
            }, 50);
        }

        // Add the container and keep a holder for this position
        container.addView(captionContainer);
        // The marker tells destroyItem that this index holds a live page.
        ArgumentSpec holder = new ArgumentSpec();
        this.viewHolders.put(position, holder);
        return captionContainer;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are matched by identity with the container returned from instantiateItem.
        return view == object;
    }
}
