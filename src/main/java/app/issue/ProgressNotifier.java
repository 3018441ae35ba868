/*
 * Follows one issue's download for the listener registered under its id in the manager's listener
 * map, reporting byte progress on text events and throttling updates by time and percent. On a
 * failure for its issue it removes itself from all five event lists it may have joined. Code and
 * error events are ignored.
 */
package app.issue;

import app.article.Issue2;
import app.callback.CodeCallback;
import app.callback.ErrorCallback;
import app.callback.EventNotifier;
import app.callback.StatusCallback;
import app.callback.TextCallback;
import app.db.DataStore;

import java.util.Map;

public final class ProgressNotifier implements StatusCallback, CodeCallback, ErrorCallback, TextCallback {
    public final IssueNotifierHolder owner;
    public final Issue2 issue;
    /**
     * Progress percent recorded at the last throttled update; it starts at 0.
     */
    public double lastProgress;
    /**
     * Time in milliseconds of the last throttled update; 0 makes the first check pass.
     */
    public long lastUpdateTime;

    public ProgressNotifier(IssueNotifierHolder owner, Issue2 issue) {
        this.owner = owner;
        this.issue = issue;
        this.lastProgress = 0.0D;
        this.lastUpdateTime = 0L;
    }

    @Override
    public final void onCode(int trigger, String issueId) {
    }

    @Override
    public final void onDownloadFailed(String issueId, DataStore initDownloadResults) {
        if (issueId.equals(this.issue.issueDirectory)) {
            EventNotifier.cropListeners.remove(this);
            EventNotifier.removeReaderListener(this);
            EventNotifier.removeGeneralListener(this);
            EventNotifier.issueListeners.remove(this);
            EventNotifier.removeCropEventListener(this);
        }

    }

    @Override
    public final void onError(int error, String description) {
    }

    @Override
    public final void onText(String issueId, String fileKey) {
        // On every text event for this issue, once at least 500000 bytes have arrived and a
        // listener is registered, it reports downloaded and total bytes.
        if (issueId.equals(this.issue.issueDirectory) && ((DownloadListener) ((Map) this.owner.manager.listeners).get(issueId)) != null && this.issue.issueCache.downloadedBytes >= 500000L) {
            ((DownloadListener) ((Map) this.owner.manager.listeners).get(issueId)).onProgress(this.issue.issueCache.downloadedBytes, this.issue.issueCache.totalBytes, issueId);
        }

        // Throttle: at most every 30 s, on completion, or after 2 points of progress
        long currentTime = System.currentTimeMillis();
        // The throttle check runs for text events of any issue, because the id test comes only
        // inside. Example: last 10.0% and now 12.5% gives 2.5 ≥ 2.0 and passes, while 11.5% within
        // 30000 ms with files still missing is skipped.
        if (currentTime - this.lastUpdateTime >= 30000L || this.issue.issueCache.downloadedFiles == this.issue.issueCache.totalFiles || this.issue.issueCache.getProgressPercent() - this.lastProgress >= 2.0D) {
            this.lastUpdateTime = currentTime;
            this.lastProgress = this.issue.issueCache.getProgressPercent();
            if (issueId.equals(this.issue.issueDirectory) && ((DownloadListener) ((Map) this.owner.manager.listeners).get(issueId)) != null && this.issue.issueCache.downloadedBytes >= 500000L) {
                DownloadListener listener = (DownloadListener) ((Map) this.owner.manager.listeners).get(issueId);
                this.issue.issueCache.getProgressPercent();
                listener.getClass();
            }
        }

    }
}
