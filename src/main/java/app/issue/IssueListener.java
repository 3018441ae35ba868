/*
 * Callbacks for an issue download's lifecycle: request, cancellation, issue added, failed
 * initialisation and readiness.
 */
package app.issue;

import app.article.Issue2;
import app.db.DataStore;

public interface IssueListener {

    void onDownloadRequested(String issueId);

    void onDownloadCancelled(String issueId);

    void onIssueAdded(Issue2 issue);

    void onDownloadInitFailed(String issueId, DataStore initDownloadResults);

    void onDownloadReady(String issueId);
}
