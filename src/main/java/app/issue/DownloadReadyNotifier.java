/*
 * Watches the global event lists for one issue's download and detects when the issue becomes
 * readable. A code event of 0 for the issue detaches it from the reader and general lists. A
 * failure detaches it from all three lists it joined and hands the failure to the manager. A text
 * event that shows the first page is available hides that page. Then, while the manager still
 * holds both the issue and its downloader, each pending notifier for the same issue is promoted to
 * a progress notifier, and the registered listener is told the issue is ready.
 */
package app.issue;

import android.util.Log;

import app.article.Issue2;
import app.callback.CodeCallback;
import app.callback.EventNotifier;
import app.callback.StatusCallback;
import app.callback.TextCallback;
import app.db.DataStore;
import logging.Logger;
import app.logging.MessageFormatter;

import java.util.ArrayList;
import java.util.Map;

public final class DownloadReadyNotifier implements CodeCallback, StatusCallback, TextCallback {
    public final IssueManager manager;
    public final Issue2 issue;

    public DownloadReadyNotifier(IssueManager manager, Issue2 issue) {
        this.manager = manager;
        this.issue = issue;
    }

    @Override
    public final void onCode(int trigger, String issueId) {
        // Only code 0 for this issue ends these subscriptions; other codes and other issues are
        // ignored, and the crop list registration stays in place.
        if (issueId.equals(this.issue.issueDirectory) && trigger == 0) {
            EventNotifier.removeReaderListener(this);
            EventNotifier.removeGeneralListener(this);
        }

    }

    @Override
    public final void onDownloadFailed(String issueId, DataStore initDownloadResults) {
        if (issueId.equals(this.issue.issueDirectory)) {
            // Leaves the reader, general and crop lists; the manager then
            // records the failure with the given results.
            EventNotifier.removeReaderListener(this);
            EventNotifier.removeGeneralListener(this);
            EventNotifier.removeCropEventListener(this);
            Logger.INSTANCE.log(MessageFormatter.format("downloadFailed : " + this.issue.issueDirectory));
            this.manager.markIssueFailed(this.issue, initDownloadResults);
        }

    }

    @Override
    public final void onText(String issueId, String resourceVar) {
        if (issueId.equals(this.issue.issueDirectory)) {
            // Ready once the first page is downloaded or one of its PDF resources arrived
            if (this.issue.isPageDownloaded(0) || resourceVar.contains(".pdf") && this.issue.pages.get(0).resourceSizes.keySet().contains(resourceVar)) {
                // Leaves the crop list as soon as the first page qualifies, even when the manager
                // checks below then fail.
                EventNotifier.removeCropEventListener(this);
                this.issue.pages.get(0).hidden = true;
                // Both the issue and its downloader must still be registered; once either has been
                // removed, no promotion happens.
                if (((Map) this.manager.issues).get(issueId) != null && ((Map) this.manager.downloads).containsKey(issueId)) {
                    StringBuilder message = new StringBuilder();
                    message.append("Download ready for issue '");
                    message.append(issueId);
                    message.append('\'');
                    Log.i("Notifier", message.toString());
                    ArrayList pendingCopy;
                    // Copies the scrubber list under its lock, so the loop can remove entries from
                    // the live list without disturbing its own iteration.
                    synchronized (EventNotifier.scrubberListeners) {
                        pendingCopy = new ArrayList<>(EventNotifier.scrubberListeners);
                    }

                    for (PendingDownloadNotifier listener : (ArrayList<PendingDownloadNotifier>) pendingCopy) {
                        Issue2 pendingIssue = listener.issue;
                        if (issueId.equals(pendingIssue.issueDirectory)) {
                            IssueNotifierHolder holder = listener.manager;
                            // Example: a pending notifier for issue A while A is still in
                            // downloads gets a new progress notifier added to the crop and reader
                            // lists, and the pending notifier is dropped from the reader and
                            // scrubber lists.
                            if (((Map) holder.manager.downloads).containsKey(pendingIssue.issueDirectory)) {
                                ProgressNotifier progressNotifier = new ProgressNotifier(holder, pendingIssue);
                                EventNotifier.cropListeners.add(progressNotifier);
                                EventNotifier.readerListeners.add(progressNotifier);
                                EventNotifier.removeReaderListener(listener);
                                EventNotifier.scrubberListeners.remove(listener);
                                // The lookup uses issueId, which here equals the pending issue's
                                // directory, so it finds the same listener entry the holder uses.
                                if (((Map) holder.manager.listeners).get(issueId) != null) {
                                    ((DownloadListener) ((Map) holder.manager.listeners).get(issueId)).onIssueReady(pendingIssue);
                                }
                            }
                        }
                    }
                }
            }
        }

    }
}
