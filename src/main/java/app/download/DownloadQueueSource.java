package app.download;

import app.article.PageData2;
import app.callback.CodeCallback;
import app.callback.ErrorCallback;
import app.callback.EventNotifier;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The files of one indexed item of the issue that DownloadQueues downloads: kind 1 a page of
 * queues.sections, kind 2 an article of the issue. Once all files of an item exist, the readers
 * hear of it with the item's index and the issue directory: a page through the code callbacks of
 * the general listeners, an article through the error callbacks of the issue listeners.
 */
public final class DownloadQueueSource implements DownloadSource {
    public final DownloadQueues queues;
    public final int kind;

    public DownloadQueueSource(DownloadQueues queues, int kind) {
        this.queues = queues;
        this.kind = kind;
    }

    @Override
    public Set getUrls(int index) {
        if (kind == 1) {
            return ((PageData2) queues.sections.get(index)).resourceSizes.keySet();
        }
        return queues.issue.articles.get(index).getResources().keySet();
    }

    @Override
    public void startDownload(int index) {
        String issueDirectory = queues.issue.issueDirectory;
        List listeners = kind == 1 ? EventNotifier.generalListeners : EventNotifier.issueListeners;
        ArrayList snapshot;
        synchronized (listeners) {
            snapshot = new ArrayList<>(listeners);
        }
        for (Object listener : snapshot) {
            if (kind == 1 && listener instanceof CodeCallback) {
                ((CodeCallback) listener).onCode(index, issueDirectory);
            } else if (kind == 2 && listener instanceof ErrorCallback) {
                ((ErrorCallback) listener).onError(index, issueDirectory);
            }
        }
    }
}
