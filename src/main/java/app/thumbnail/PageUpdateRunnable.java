/*
 * Posted by PageThumbnailView.onCode when a page event matches one of the view's slots, it redraws
 * that slot from the page index it was given. The mode picks the image id: last, first or single.
 * Each branch first lets updateRecycleState drop the general listener if no slot still needs it.
 * The first and last branches then recycle the old bitmap, and every branch starts a new load
 * unless loading is disabled. Nothing runs while the activity is finishing.
 */
package app.thumbnail;

import android.app.Activity;
import android.widget.ImageView;

import com.valtalia.enews.R;

public class PageUpdateRunnable implements Runnable {
    // 0: second page, 1: first page, otherwise: single page
    public final int mode;
    public final PageThumbnailView view;
    /**
     * Held strongly, unlike the weak reference in PageRefreshRunnable, so a queued runnable keeps
     * the activity reachable until it runs.
     */
    public final Activity activity;
    /**
     * Passed in from the event, so the load does not depend on the view's index fields.
     */
    public final int pageIndex;

    public PageUpdateRunnable(PageThumbnailView view, Activity activity, int pageIndex, int mode) {
        this.mode = mode;
        this.view = view;
        this.activity = activity;
        this.pageIndex = pageIndex;
    }

    @Override
    public void run() {
        switch (this.mode) {
            case 0:
                if (!this.activity.isFinishing()) {
                    PageThumbnailView.updateRecycleState(this.view);
                    PageThumbnailView.recycleBitmap((ImageView) this.view.findViewById(R.id.thumbnail_last));
                    if (!this.view.settings.isLoadingDisabled()) {
                        this.view.loadThumbnail(this.view.pageInfoSource, this.pageIndex, R.id.thumbnail_last);
                        return;
                    }
                    return;
                }
                break;
            case 1:
                if (!this.activity.isFinishing()) {
                    PageThumbnailView.updateRecycleState(this.view);
                    PageThumbnailView.recycleBitmap((ImageView) this.view.findViewById(R.id.thumbnail_first));
                    if (!this.view.settings.isLoadingDisabled()) {
                        this.view.loadThumbnail(this.view.pageInfoSource, this.pageIndex, R.id.thumbnail_first);
                        return;
                    }
                    return;
                }
                break;
            default:
                if (!this.activity.isFinishing()) {
                    PageThumbnailView.updateRecycleState(this.view);
                    if (!this.view.settings.isLoadingDisabled()) {
                        this.view.loadThumbnail(this.view.pageInfoSource, this.pageIndex, R.id.thumbnail_single);
                        return;
                    }
                    return;
                }
                break;
        }
    }
}
