/*
 * Reacts to issue download callbacks by pushing the issue and its cache to the storage service's
 * state-change handler. On a failed initialisation it logs the description, reason and recovery
 * suggestion, refreshes the issue it was built for, and drops that issue's entry, keyed by issue
 * directory, from the manager's listener map. Requests are only logged, and cancellations are
 * ignored.
 */
package app.issue;

import android.util.Log;

import app.article.Issue2;
import app.db.DataStore;
import app.storage2.AppStorageService;

import java.util.Map;

public final class DownloadErrorHandler implements IssueListener {
    public final IssueManager manager;
    public final AppStorageService issueDisplay;
    public final Issue2 issue;

    public DownloadErrorHandler(IssueManager manager, AppStorageService issueDisplay, Issue2 issue) {
        this.manager = manager;
        this.issueDisplay = issueDisplay;
        this.issue = issue;
    }

    @Override
    public final void onDownloadRequested(String issueId) {
        Log.d("IssueManager", "download requested for :" + issueId);
    }

    @Override
    public final void onDownloadCancelled(String issueId) {
    }

    @Override
    public final void onIssueAdded(Issue2 issue) {
        this.issueDisplay.onIssueStateChanged(issue, issue.issueCache);
    }

    @Override
    public final void onDownloadInitFailed(String issueId, DataStore initDownloadResults) {
        Log.d("IssueManager", "Download initialisation failed, Description : " + (String) initDownloadResults.description + " . Reason : " + (String) initDownloadResults.reason + " . Recovery suggestion : " + (String) initDownloadResults.recoverySuggestion);
        // Uses the stored issue, not the issueId argument, so the refresh always targets the issue
        // this handler was created for.
        this.issueDisplay.onIssueStateChanged(this.issue, this.issue.issueCache);
        ((Map) this.manager.listeners).remove(this.issue.issueDirectory);
    }

    @Override
    public final void onDownloadReady(String issueId) {
        // The issue is looked up by id; if the manager no longer holds it, no refresh happens.
        Issue2 issue = this.manager.getIssue(issueId);
        if (issue != null) {
            this.issueDisplay.onIssueStateChanged(issue, issue.issueCache);
        }

    }
}
