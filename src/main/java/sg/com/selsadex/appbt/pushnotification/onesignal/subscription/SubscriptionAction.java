/*
 * Rx Action that runs one of two follow-ups on a stored target, chosen by kind. It either resumes
 * the TaskManager held in a ZipDownloader's registry or syncs a SubscriptionManager's
 * subscriptions.
 */
package sg.com.selsadex.appbt.pushnotification.onesignal.subscription;

import io.reactivex.functions.Action;

import sg.com.selsadex.download.main.downloaders.TaskManager;
import sg.com.selsadex.dalvovik.downloader.zip.ZipDownloader;

public final class SubscriptionAction implements Action {
    public final int kind;
    public final Object target;

    public SubscriptionAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Any non-zero kind expects a ZipDownloader target, zero a SubscriptionManager; a
        // mismatched target throws ClassCastException.
        if (kind != 0) {
            ((TaskManager) ((ZipDownloader) target).getRegistry().second).resume();
        } else {
            ((SubscriptionManager) target).syncSubscriptions();
        }
    }
}
