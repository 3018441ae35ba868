package app.download;

import app.article.Article;
import app.article.Issue2;
import app.article.PageData2;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.Set;

/**
 * Holds the pending and finished queues for the section and page downloads of an issue.
 */
public final class DownloadQueues {

    public ArrayDeque pendingUrls;
    public ArrayDeque pendingSections;
    public ArrayDeque finishedSections;
    public ArrayDeque pendingPages;
    public ArrayDeque finishedPages;
    public Set downloadedUrls;
    public volatile PageData2 currentSection;
    public volatile Article currentPage;
    public volatile boolean preferSections;
    public ArrayList sections;
    public Issue2 issue;

    /**
     * Returns the next URL to download from the given pending deque, skipping URLs already claimed
     * or already on disk. An index with no URLs left is moved to {@code finished}.
     */
    public final String takeNextUrl(ArrayDeque pending, ArrayDeque finished, DownloadSource source) {
        synchronized (pending) {
            while (!pending.isEmpty()) {
                Integer index = (Integer) pending.peek();
                for (String url : (Set<String>) source.getUrls(index)) {
                    // The URL is claimed even when its file already exists, so later calls skip it
                    // without checking the disk.
                    if (downloadedUrls.add(url) && !issue.getObjectFile(url).exists()) {
                        return url;
                    }
                }
                // An index leaves pending only when all of its URLs are claimed or on disk. The
                // lock order is pending, then finished.
                pending.pop();
                synchronized (finished) {
                    finished.addLast(index);
                }
            }
            return null;
        }
    }

    /**
     * Removes the first queued index whose files are all on disk and passes it to
     * {@code source.startDownload}.
     */
    public final void startReadyItem(ArrayDeque queue, DownloadSource source) {
        // At most one ready index is taken per call. startDownload runs after the queue lock is
        // released.
        Integer readyIndex = null;
        synchronized (queue) {
            Iterator iterator = queue.iterator();
            while (true) {
                if (!iterator.hasNext()) break;
                Integer index = (Integer) iterator.next();
                boolean hasPending = false;
                for (String url : (Set<String>) source.getUrls(index)) {
                    if (!issue.getObjectFile(url).exists()) {
                        hasPending = true;
                        break;
                    }
                }
                if (!hasPending) {
                    readyIndex = index;
                    iterator.remove();
                    break;
                }
            }
        }
        if (readyIndex != null) source.startDownload(readyIndex);
    }

    /**
     * Reorders the index deque so that items nearest the center (current position) are at the
     * front, with increasing distance outward in both directions.
     */
    public static void spreadFromCenter(int center, Deque deque) {
        synchronized (deque) {
            int size = deque.size();
            int offset = 0;
            int found = 0;
            // At each distance the right neighbour is moved before the left one.
            while (found < size) {
                int right = center + offset;
                if (deque.remove(Integer.valueOf(right))) {
                    deque.addLast(right);
                    found++;
                }
                int left = center - offset;
                if (offset > 0 && deque.remove(Integer.valueOf(left))) {
                    deque.addLast(left);
                    found++;
                }
                offset++;
            }
        }
    }


}
