/*
 * Posted to a PageThumbnailView's UI queue by onText, it reloads one image slot of that view. The
 * mode picks the slot, which sets both the image view id and the index field read from the view
 * (secondIndex, firstIndex or thirdIndex). Every branch takes the same steps in the same order. It
 * lets updateLoadState drop the crop listener if the view no longer needs it, recycles the old
 * bitmap, and starts a fresh load. It then tells the click handler to clear its state. If the
 * activity is gone or finishing, nothing happens.
 */
package app.thumbnail;

import android.app.Activity;
import android.widget.ImageView;

import com.valtalia.enews.R;

import java.lang.ref.WeakReference;

public class PageRefreshRunnable implements Runnable {
    // 0: second page, 1: first page, otherwise: single page
    public final int mode;
    public final PageThumbnailView view;
    /**
     * Weak so that a queued runnable does not keep the activity alive; once the reference is
     * cleared, run does nothing.
     */
    public final WeakReference activityRef;

    public PageRefreshRunnable(PageThumbnailView view, WeakReference activityRef, int mode) {
        this.mode = mode;
        this.view = view;
        this.activityRef = activityRef;
    }

    @Override
    public void run() {
        // The slot's index is read from the view when this runs, not when it is posted.
        switch (mode) {
            case 0:
                if (activityRef.get() != null && !((Activity) activityRef.get()).isFinishing()) {
                    PageThumbnailView.updateLoadState(this.view);
                    PageThumbnailView.recycleBitmap((ImageView) this.view.findViewById(R.id.thumbnail_last));
                    if (!this.view.settings.isLoadingDisabled()) {
                        this.view.loadThumbnail(this.view.pageInfoSource, this.view.secondIndex, R.id.thumbnail_last);
                        // Skipped when loading is disabled, so the handler's state is cleared only
                        // after a load has really been started.
                        this.view.pageClickHandler.clearState();
                        return;
                    }
                    return;
                }
                break;
            case 1:
                if (activityRef.get() != null && !((Activity) activityRef.get()).isFinishing()) {
                    PageThumbnailView.updateLoadState(this.view);
                    PageThumbnailView.recycleBitmap((ImageView) this.view.findViewById(R.id.thumbnail_first));
                    if (!this.view.settings.isLoadingDisabled()) {
                        this.view.loadThumbnail(this.view.pageInfoSource, this.view.firstIndex, R.id.thumbnail_first);
                        this.view.pageClickHandler.clearState();
                        return;
                    }
                    return;
                }
                break;
            default:
                if (activityRef.get() != null && !((Activity) activityRef.get()).isFinishing()) {
                    PageThumbnailView.updateLoadState(this.view);
                    PageThumbnailView.recycleBitmap((ImageView) this.view.findViewById(R.id.thumbnail_single));
                    if (!this.view.settings.isLoadingDisabled()) {
                        this.view.loadThumbnail(this.view.pageInfoSource, this.view.thirdIndex, R.id.thumbnail_single);
                        this.view.pageClickHandler.clearState();
                        return;
                    }
                    return;
                }
                break;
        }
    }
}
