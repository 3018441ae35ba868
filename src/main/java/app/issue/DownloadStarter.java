/*
 * Starts or resumes an issue download and forwards each lifecycle callback to the wrapped
 * listener. When an issue is added, it selects the starting page, records the issue in the
 * manager, and checks the manager's downloads map under its lock. A new issue gets a
 * DownloadReadyNotifier on the reader, general and crop lists and a fresh IssueDownloader marked
 * DOWNLOADING. A SUSPENDED one reuses its downloader and goes back to DOWNLOADING. Either way,
 * three file downloaders are scheduled, then the wrapped listener and a snapshot of the fullscreen
 * listeners hear that the download is ready.
 */
package app.issue;

import android.util.Log;

import app.article.Issue2;
import app.callback.EventNotifier;
import app.db.DataStore;
import app.download.FileDownloader;
import app.download.IssueDownloader;
import logging.Logger;
import app.pageview.IssueNavigationState;
import app.logging.MessageFormatter;

import com.valtalia.enews.model.IssueDownloadState;

import java.util.ArrayList;
import java.util.Map;

public final class DownloadStarter implements IssueListener {
    public final IssueManager manager;
    public final IssueListener listener;
    public final String issueId;
    /**
     * Map passed on to each IssueDownloader this class creates.
     */
    public final Map downloads;

    public DownloadStarter(IssueManager manager, IssueListener listener, String issueId, Map downloads) {
        this.manager = manager;
        this.listener = listener;
        this.issueId = issueId;
        this.downloads = downloads;
    }

    @Override
    public final void onDownloadRequested(String issueId) {
        // The wrapped listener hears of the request before the global EventNotifier broadcast.
        IssueListener startDownloadResponse = this.listener;
        if (startDownloadResponse != null) {
            startDownloadResponse.onDownloadRequested(issueId);
        }

        EventNotifier.notifyDownloadRequested(issueId);
    }

    @Override
    public final void onDownloadCancelled(String issueId) {
        IssueListener cancelledListener = this.listener;
        if (cancelledListener != null) {
            cancelledListener.onDownloadCancelled(issueId);
        }

    }

    @Override
    public final void onIssueAdded(Issue2 issue) {
        IssueNavigationState readerState = this.manager.getNavigationState();
        // Restores the reader's current page only when the reader shows this starter's issueId and
        // has a page; otherwise page 0. Example: reader on this issue at page 4 selects 4, while a
        // reader on another issue selects 0.
        issue.selectPage(this.issueId.equals(readerState.issueId) && readerState.currentPage != null ? readerState.currentPage.pageIndex : 0);
        // An issue already in the map is kept; a duplicate add neither replaces it nor logs.
        if (!((Map) this.manager.issues).containsKey(issue.issueDirectory)) {
            ((Map) this.manager.issues).put(issue.issueDirectory, issue);
            Logger.INSTANCE.log(MessageFormatter.format("Issue added : " + issue.issueDirectory + " - Count : " + ((Map) this.manager.issues).size()));
        }

        // Called without the null check the other forwarding methods use, so this path expects a
        // non-null wrapped listener.
        this.listener.onIssueAdded(issue);
        Log.d("IssueManager", "start progressive download");
        IssueDownloader download;
        // Holding the downloads map lock means two concurrent adds for one issue cannot both
        // create a downloader and notifier.
        synchronized (this.manager.downloads) {
            if (!((Map) this.manager.downloads).containsKey(issue.issueDirectory)) {
                StringBuilder message = new StringBuilder();
                message.append("adding notifier for issue id: ");
                message.append(issue.issueDirectory);
                Log.d("IssueManager", message.toString());
                DownloadReadyNotifier issueNotifier = new DownloadReadyNotifier(this.manager, issue);
                EventNotifier.readerListeners.add(issueNotifier);
                EventNotifier.addGeneralListener(issueNotifier);
                EventNotifier.addCropEventListener(issueNotifier);
                download = new IssueDownloader(issue, this.downloads);
                ((Map) this.manager.downloads).put(issue.issueDirectory, download);
                issue.issueCache.updateDownloadState(IssueDownloadState.DOWNLOADING);
            } else if (issue.issueCache.downloadState == IssueDownloadState.SUSPENDED) {
                issue.issueCache.updateDownloadState(IssueDownloadState.DOWNLOADING);
                download = (IssueDownloader) ((Map) this.manager.downloads).get(issue.issueDirectory);
            } else {
                download = null;
            }
        }

        if (download != null) {
            download.finished = false;

            // three concurrent file downloaders per issue
            for (int i = 0; i < 3; ++i) {
                download.scheduleNext(new FileDownloader());
            }

            this.listener.onDownloadReady(issue.issueDirectory);
            String issue_id = issue.issueDirectory;
            Log.i("Notifier", "Downloaded requested for issue : " + issue_id);
            ArrayList listenersCopy;
            // Snapshots the fullscreen list under its lock, so the listeners are called outside
            // it.
            synchronized (EventNotifier.fullscreenListeners) {
                listenersCopy = new ArrayList<>(EventNotifier.fullscreenListeners);
            }
            for (IssueListener fullscreenListener : (ArrayList<IssueListener>) listenersCopy) {
                fullscreenListener.onDownloadReady(issue_id);
            }
        }

    }

    @Override
    public final void onDownloadInitFailed(String issueId, DataStore initDownloadResults) {
        // The log names this starter's issueId while the callback's own issueId is forwarded.
        Logger.INSTANCE.log(MessageFormatter.format(" Download initializationFailed : " + this.issueId));
        IssueListener downloadListener = this.listener;
        if (downloadListener != null) {
            downloadListener.onDownloadInitFailed(issueId, initDownloadResults);
        }

    }

    @Override
    public final void onDownloadReady(String issueId) {
        IssueListener downloadListener = this.listener;
        if (downloadListener != null) {
            downloadListener.onDownloadReady(issueId);
        }

    }

}
