/*
 * Merges the issue lifecycle callbacks and the status callback into one listener type, which the
 * manager keeps per issue id in its listener map. The default bodies do nothing, so an implementer
 * overrides only the events it needs.
 */
package app.issue;

import app.article.Issue2;
import app.callback.StatusCallback;
import app.db.DataStore;

/**
 * Of the IssueListener callbacks only onDownloadReady stays abstract; implementers must also
 * supply onIssueRemoved.
 */
public interface DownloadListener extends IssueListener, StatusCallback {
    /**
     * Receives bytes downloaded so far and total bytes for the issue; the default ignores them.
     */
    default void onProgress(long current, long total, String issueId) {
    }

    default void onIssueReady(Issue2 issue) {
    }

    void onIssueRemoved(Issue2 issue);

    @Override
    default void onDownloadRequested(String issueId) {
    }

    @Override
    default void onDownloadCancelled(String issueId) {
    }

    @Override
    default void onIssueAdded(Issue2 issue) {
    }

    @Override
    default void onDownloadInitFailed(String issueId, DataStore initDownloadResults) {
    }
}
