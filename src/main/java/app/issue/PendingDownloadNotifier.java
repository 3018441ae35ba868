/*
 * Placeholder subscription for an issue whose first page is not yet downloaded, replaced by a
 * progress notifier once the issue is ready.
 */
package app.issue;

import app.article.Issue2;
import app.callback.StatusCallback;
import app.callback.EventNotifier;
import app.db.DataStore;

public final class PendingDownloadNotifier implements StatusCallback {
    public final IssueNotifierHolder manager;
    public final Issue2 issue;

    public PendingDownloadNotifier(IssueNotifierHolder manager, Issue2 issue) {
        this.manager = manager;
        this.issue = issue;
    }

    @Override
    public final void onDownloadFailed(String issueId, DataStore initDownloadResults) {
        // On failure for its own issue it leaves the reader and scrubber lists, so it can no
        // longer be promoted.
        if (issueId.equals(this.issue.issueDirectory)) {
            EventNotifier.removeReaderListener(this);
            EventNotifier.scrubberListeners.remove(this);
        }

    }
}
