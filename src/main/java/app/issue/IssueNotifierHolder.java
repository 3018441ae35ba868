/*
 * Relays an issue's lifecycle callbacks to the DownloadListener stored under its id in the
 * manager's listener map, looking it up afresh on each call. When the issue is added, it also
 * subscribes a progress notifier. If the first page is already downloaded, it reports the issue
 * ready at once; otherwise it parks a PendingDownloadNotifier for DownloadReadyNotifier to promote
 * later. Cancellation and failed initialisation remove the listener entry after forwarding.
 */
package app.issue;

import android.util.Log;

import app.article.Issue2;
import app.callback.EventNotifier;
import app.db.DataStore;

import java.util.Map;

public final class IssueNotifierHolder implements IssueListener {
    public final IssueManager manager;
    public final String issueId;

    public IssueNotifierHolder(IssueManager manager, String issueId) {
        this.manager = manager;
        this.issueId = issueId;
    }

    @Override
    public final void onDownloadRequested(String issueId) {
        // A fresh lookup on each call means a replaced listener is used and a removed one is
        // skipped.
        DownloadListener startDownloadResponse = (DownloadListener) ((Map) this.manager.listeners).get(this.issueId);
        if ((startDownloadResponse) != null) {
            startDownloadResponse.onDownloadRequested(issueId);
        }

    }

    @Override
    public final void onDownloadCancelled(String issueId) {
        DownloadListener cancelledListener = (DownloadListener) ((Map) this.manager.listeners).get(this.issueId);
        // Forwards before removing the entry, so the listener still receives the cancellation.
        if (cancelledListener != null) {
            cancelledListener.onDownloadCancelled(issueId);
        }

        ((Map) this.manager.listeners).remove(this.issueId);
    }

    @Override
    public final void onIssueAdded(Issue2 issue) {
        DownloadListener startDownloadResponse = (DownloadListener) ((Map) this.manager.listeners).get(this.issueId);
        if ( startDownloadResponse  != null) {
            ( startDownloadResponse ).onIssueAdded(issue);
        }

        // This progress notifier sits on the general, issue and crop lists for the whole download
        // and leaves them only on failure.
        ProgressNotifier progressListener = new ProgressNotifier(this, issue);
        EventNotifier.addGeneralListener(progressListener);
        EventNotifier.issueListeners.add(progressListener);
        EventNotifier.addCropEventListener(progressListener);
        // With the first page on disk, it reports ready at once and adds a second progress
        // notifier to the crop and reader lists, the same pair DownloadReadyNotifier creates on
        // promotion.
        if (issue.isPageDownloaded(0)) {
            DownloadListener startDownloadResponse2 = (DownloadListener) ((Map) this.manager.listeners).get(this.issueId);
            if ( startDownloadResponse2 != null) {
                ( startDownloadResponse2 ).onIssueReady(issue);
            }

            ProgressNotifier readyListener = new ProgressNotifier(this, issue);
            EventNotifier.cropListeners.add(readyListener);
            EventNotifier.readerListeners.add(readyListener);
        } else {
            // Otherwise it waits; DownloadReadyNotifier finds this notifier in the scrubber list
            // once the first page arrives.
            PendingDownloadNotifier pendingDownloadNotifier = new PendingDownloadNotifier(this, issue);
            EventNotifier.readerListeners.add(pendingDownloadNotifier);
            EventNotifier.scrubberListeners.add(pendingDownloadNotifier);
            StringBuilder sb = new StringBuilder();
            sb.append("setting up downloading issue id:");
            sb.append(issue.issueDirectory);
            Log.d("IssueManager", sb.toString());
        }
    }

    @Override
    public final void onDownloadInitFailed(String issueId, DataStore initDownloadResults) {
        DownloadListener startDownloadResponse = (DownloadListener) ((Map) this.manager.listeners).get(this.issueId);
        if ( startDownloadResponse  != null) {
            ( startDownloadResponse ).onDownloadInitFailed(issueId, initDownloadResults);
        }

        // As in markIssueFailed, the handler goes, so that a later startBackgroundDownload starts a new download.
        ((Map) this.manager.listeners).remove(this.issueId);
    }

    @Override
    public final void onDownloadReady(String issueId) {
        // Unlike the other methods, this looks up the listener by the callback's issueId rather
        // than the stored one.
        DownloadListener readyListener = (DownloadListener) ((Map) this.manager.listeners).get(issueId);
        if (readyListener != null) {
            readyListener.onDownloadReady(issueId);
        }

    }
}
