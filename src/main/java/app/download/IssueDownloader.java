/*
 * Builds the download queues for one issue and hands files out one at a time to a three-thread
 * pool. The constructor fills a list of loose URLs, starting with the current article's resources,
 * and fills index queues for sections and pages. Each scheduleNext call first starts at most one
 * finished section and one finished page whose files are all on disk. It then picks the next
 * unclaimed URL, from the loose list first and then from the section and page queues in the
 * preferred order, and submits a ConnectionTask for it. When a call finds nothing, a shared
 * counter is bumped, and the call that brings it to three finalises the issue: its state,
 * listeners, temp files and persisted cache.
 */
package app.download;

import android.net.Uri;
import android.util.Log;

import accessheaders.AccessHandler;
import app.adapter.ObjectAdapter;
import app.article.Issue2;
import app.article.PageData2;
import app.callback.EventNotifier;
import app.issue.DownloadListener;
import app.issue.IssueManager;
import app.issue.IssueNotifierHolder;
import app.issue.ProgressNotifier;
import app.storage.FileStorage;
import app.ui.helpers.PodcastClickListener;

import com.valtalia.enews.authentication.CCIAccessProtocolManager;
import com.valtalia.enews.model.IssueDownloadState;
import com.uber.rxdogtag.ReaderUtils;

import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class IssueDownloader {

    public static final int START_INDEX = 0;
    public final Issue2 issue;
    public Map params;
    public final Uri issueUri;
    public final DownloadQueues queues;
    public volatile boolean finished;
    public final AtomicInteger completedCount;
    public final ExecutorService executor;

    /**
     * issue must be assigned before applyAccessProtocol, which reads issue.issueDirectory. params
     * must be non-null unless it is Collections.EMPTY_MAP.
     */
    public IssueDownloader(Issue2 issue, Map params) {
        this.issue = issue;
        this.params = params;
        applyAccessProtocol(params);
        this.issueUri = ReaderUtils.folderUri(issue.issueCache.originalUrl);

        queues = new DownloadQueues();
        queues.pendingUrls = new ArrayDeque<>();
        queues.pendingSections = new ArrayDeque<>();
        queues.finishedSections = new ArrayDeque<>();
        queues.pendingPages = new ArrayDeque<>();
        queues.finishedPages = new ArrayDeque<>();
        // Adding to this set doubles as the claim check: the first caller to add a URL gets it,
        // and later callers skip it.
        queues.downloadedUrls = Collections.synchronizedSet(new HashSet<>());
        // Sections are searched before pages until this flag is cleared.
        queues.preferSections = true;
        queues.issue = issue;

        ArrayList<PageData2> sections = new ArrayList<>();
        for (int i = START_INDEX; i < issue.pages.size(); i++) {
            sections.add(issue.pages.get(i));
        }
        queues.sections = sections;

        // The current article's resources go first, so they are fetched before the fixed files and
        // all section or page files.
        PageData2 articlePage = issue.currentArticle.pageSize;
        if (articlePage != null) {
            queues.pendingUrls.addAll(articlePage.resourceSizes.keySet());
        }

        // Non-html digital issues need only the two fixed viewer files; any other issue queues
        // every key from resourceKeys.
        if (!issue.pageType.equalsIgnoreCase("html") && issue.digital) {
            queues.pendingUrls.add("script.js");
            queues.pendingUrls.add("articleview.css");
        } else {
            for (String url : issue.resourceKeys) {
                queues.pendingUrls.add(url);
            }
        }

        for (int i = START_INDEX; i < queues.sections.size(); i++) queues.pendingSections.addLast(i);
        // The issue must have at least one page, or this get throws.
        queues.currentSection = (PageData2) queues.sections.get(START_INDEX);

        // Page indices count the issue's articles, not its sections.
        for (int i = START_INDEX; i < issue.articles.size(); i++) queues.pendingPages.addLast(i);
        // The first section must list at least one resource name.
        queues.currentPage = ((PageData2) queues.sections.get(START_INDEX)).resourceNames.get(START_INDEX);

        this.finished = false;
        // Counts scheduleNext calls that found no URL; finalisation fires when it reaches 3.
        this.completedCount = new AtomicInteger(START_INDEX);
        this.executor = Executors.newFixedThreadPool(3);
    }

    public final void scheduleNext(FileDownloader downloader) {
        DownloadQueues queues = this.queues;
        // At most one item from each finished queue is started per call. Source 1 always pairs
        // with the section queues and source 2 with the page queues, matching the takeNextUrl
        // calls below.
        queues.startReadyItem(queues.finishedSections, new DownloadQueueSource(queues, 1));
        queues.startReadyItem(queues.finishedPages, new DownloadQueueSource(queues, 2));

        String url;
        synchronized (queues.pendingUrls) {
            url = null;
            while (!queues.pendingUrls.isEmpty()) {
                // Unlike takeNextUrl, which only peeks, loose URLs are popped, so a URL already
                // claimed or already on disk is dropped from the list for good.
                String candidate = (String) queues.pendingUrls.pop();
                if (queues.downloadedUrls.add(candidate) && !queues.issue.getObjectFile(candidate).exists()) {
                    url = candidate;
                    break;
                }
            }
        }
        // The other queue is tried only when the preferred one yields nothing.
        if (url == null) {
            if (queues.preferSections) {
                url = queues.takeNextUrl(queues.pendingSections, queues.finishedSections, new DownloadQueueSource(queues, 1));
                if (url == null) url = queues.takeNextUrl(queues.pendingPages, queues.finishedPages, new DownloadQueueSource(queues, 2));
            } else {
                url = queues.takeNextUrl(queues.pendingPages, queues.finishedPages, new DownloadQueueSource(queues, 2));
                if (url == null) url = queues.takeNextUrl(queues.pendingSections, queues.finishedSections, new DownloadQueueSource(queues, 1));
            }
        }

        if (url == null) {
            // the issue is complete once all three worker threads have run out of files
            if (this.completedCount.incrementAndGet() == 3) {
                IssueManager manager = IssueManager.getInstance();
                Issue2 issue = this.issue;
                // The issue is marked DOWNLOADED and its listener is told before being removed
                // from the map keyed by issueDirectory.
                manager.stopDownload(issue.issueDirectory);
                issue.issueCache.updateDownloadState(IssueDownloadState.DOWNLOADED);
                if (((Map) manager.listeners).get(issue.issueDirectory) != null) {
                    ((DownloadListener) ((Map) manager.listeners).get(issue.issueDirectory)).onIssueRemoved(issue);
                }
                ((Map) manager.listeners).remove(issue.issueDirectory);

                FileStorage storage = FileStorage.getInstance();
                String directory = issue.issueDirectory;
                // This deletes the issue's temp tree, so any partial temp files kept for resume
                // are discarded.
                FileStorage.deleteRecursively(new File(storage.getTempPath(directory)));

                String issueKey = issue.issueDirectory;
                // Progress is read before the listeners are removed, and statistics are sent only
                // when it is not -1.0.
                double progress = issue.issueCache.getProgressPercent();
                Log.i("Notifier", "Download finished for issue '" + issueKey + "'");
                List holders = EventNotifier.cropListeners;
                ArrayList snapshot;
                synchronized (holders) {
                    // The loop removes holders from cropListeners, so it walks a copy taken under
                    // the lock.
                    snapshot = new ArrayList<>(holders);
                }
                for (ProgressNotifier holder : (ArrayList<ProgressNotifier>) snapshot) {
                    Issue2 heldIssue = holder.issue;
                    // Only holders for this same issue directory are notified through their
                    // owner's manager and then removed from every listener list.
                    if (issueKey.equals(heldIssue.issueDirectory)) {
                        IssueNotifierHolder notifier = holder.owner;
                        if (((Map) notifier.manager.listeners).get(issueKey) != null) {
                            ((DownloadListener) ((Map) notifier.manager.listeners).get(issueKey)).onIssueRemoved(heldIssue);
                        }
                        EventNotifier.cropListeners.remove(holder);
                        EventNotifier.removeCropEventListener(holder);
                        EventNotifier.removeReaderListener(holder);
                        EventNotifier.removeGeneralListener(holder);
                        EventNotifier.issueListeners.remove(holder);
                    }
                }
                if (progress != -1.0) {
                    EventNotifier.notifyStatistics(issueKey, progress);
                }

                // The completion time is stamped before the cache is persisted, so the saved state
                // includes it.
                issue.issueCache.timeWhenDownloaded = System.currentTimeMillis();
                issue.issueCache.persist();
            }
            return;
        }
        // Exactly one download task is queued per call that found a URL.
        executor.submit(new ConnectionTask(this, 0, url, downloader));
    }

    public final void applyAccessProtocol(Map headers) {
        // Checks the field params but tests the argument headers for emptiness. When a header
        // provider exists, either case sets params to the shared EMPTY_MAP, which FileDownloader
        // treats as having no custom headers.
        if (params == Collections.EMPTY_MAP || headers.isEmpty()) {
            CCIAccessProtocolManager manager = CCIAccessProtocolManager.INSTANCE;
            if (manager.getHeaderProvider() != null) {
                AccessHandler handler = manager.getHeaderProvider();
                String issueDir = issue.issueDirectory;
                handler.getClass();
                params = Collections.EMPTY_MAP;
            }
        }
    }
}
