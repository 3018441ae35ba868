/*
 * Main-thread consumer that puts a decoded thumbnail into its image view and keeps the loading
 * spinner in step with the page file. It removes the first ProgressBar found among the image's
 * FrameLayout siblings and sets the bitmap. If the file named by fileName is still missing from
 * the issue's storage, it adds a fresh spinner. The image is then invalidated and laid out again
 * so that the new bitmap and its size show.
 */
package app.thumbnail;

import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import app.article.Issue2;

import io.reactivex.functions.Consumer;

import app.util4.AppHelper;

public class ThumbnailConsumer implements Consumer<Bitmap> {
    public final PageThumbnailView view;
    public final ImageView imageView;
    public final Issue2 pageCache;
    public final String fileName;

    public ThumbnailConsumer(PageThumbnailView view, ImageView imageView, Issue2 pageCache, String fileName) {
        this.view = view;
        this.imageView = imageView;
        this.pageCache = pageCache;
        this.fileName = fileName;
    }

    @Override
    public void accept(Bitmap bitmap) {
        ViewParent parent;
        ImageView imageView = this.imageView;
        ViewParent parent2 = imageView.getParent();
        // Remove the loading spinner, if any
        if (parent2 instanceof FrameLayout) {
            // At most one spinner is removed per call, and removing a child inside the loop skips
            // nothing because the loop ends at once.
            int i = 0;
            while (true) {
                ViewGroup frameLayout = (FrameLayout) parent2;
                if (i >= frameLayout.getChildCount()) {
                    break;
                }
                View childAt = frameLayout.getChildAt(i);
                if (childAt instanceof ProgressBar) {
                    frameLayout.removeView(childAt);
                    break;
                }
                i++;
            }
        }
        imageView.setImageBitmap(bitmap);
        // Show a spinner again while the page file is still missing
        if (!this.pageCache.getObjectFile(this.fileName).exists() && (parent = imageView.getParent()) != null && (parent instanceof FrameLayout)) {
            ProgressBar progressBar = new ProgressBar(this.view.getContext());
            // The spinner is a 50 dp square, centred in the frame.
            int dpToPx = AppHelper.dpToPx(this.view.getResources().getDisplayMetrics(), 50);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(dpToPx, dpToPx);
            layoutParams.gravity = Gravity.CENTER;
            progressBar.setLayoutParams(layoutParams);
            progressBar.setIndeterminate(true);
            ((FrameLayout) parent).addView(progressBar);
        }
        // Runs whether or not a spinner was added.
        imageView.invalidate();
        imageView.requestLayout();
    }
}
