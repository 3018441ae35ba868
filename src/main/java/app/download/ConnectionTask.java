/*
 * Runs one issue file download on a worker thread. In mode 0 it fetches the resource named by
 * argument through the FileDownloader in extra, on behalf of the IssueDownloader in target. On
 * success it updates the issue's shared byte and file counters, notifies listeners, marks the
 * issue downloaded at 100 percent and asks the downloader for the next file. On failure it marks
 * the shared downloader finished so that at most one failure report is sent. Any other mode value
 * makes run do nothing.
 */
package app.download;

import app.article.Issue2;
import app.callback.EventNotifier;
import app.callback.TextCallback;
import app.db.DataStore;
import app.issue.IssueManager;
import app.article.IssueDataState;
import app.util4.AppHelper;
import android.net.Uri;
import android.util.Log;
import com.valtalia.enews.model.IssueDownloadState;
import com.valtalia.enews.protocol.http.CCIeNewsNetworkingError$CCIeNewsNetworkingErrorType;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ConnectionTask implements Runnable {

   /**
    * Selects the branch in run; only 0 has code.
    */
   public final int mode;
   public final Object target;
   public final Object argument;
   public final Object extra;

   public ConnectionTask(Object target, int mode, Object argument, Object extra) {
      this.mode = mode;
      this.target = target;
      this.argument = argument;
      this.extra = extra;
   }

   /**
    * The boolean is not stored; this constructor only orders its arguments differently from the
    * first one.
    */
   public ConnectionTask(Object argument, Object extra, Object target, int mode, boolean flag) {
      this.mode = mode;
      this.argument = argument;
      this.extra = extra;
      this.target = target;
   }



   @Override
   public final void run() {
      switch(this.mode) {
      case 0:
         try {
            // The builder percent-encodes the path, so "img/a+b.jpg" comes out as "img/a%2Bb.jpg",
            // and the replace turns it back into "img/a+b.jpg" before it is appended to the issue
            // URI.
            String path = (new Uri.Builder()).path((String)this.argument).build().toString().replaceAll("%2B", "+");
            IssueDownloader downloader = (IssueDownloader)this.target;
            // Applies the access protocol to the downloader's shared params before they are passed
            // to the request below.
            downloader.applyAccessProtocol(downloader.params);
            FileDownloader fileDownloader = (FileDownloader)this.extra;
            String issueDirectory = ((IssueDownloader)this.target).issue.issueDirectory;
            String url = ((IssueDownloader)this.target).issueUri + path;
            IssueDownloader current = (IssueDownloader)this.target;
            DownloadResult downloadResult = fileDownloader.download(url, (String)null, current.params, current.issue.getObjectFile((String)this.argument), true);
            if(downloadResult instanceof FetchResult) {
               Issue2 issue = ((IssueDownloader)this.target).issue;
               IssueDataState issueCache = issue.issueCache;
               String fileName = (String)this.argument;
               HashMap resources = issue.resources;
               // A file missing from the resources map still counts as downloaded but adds 0 bytes
               // to the progress.
               long size = 0L;
               if(resources.containsKey(fileName)) {
                  size = (Long)resources.get(fileName);
               }

               // Several download threads share one issueCache, so each counter update and persist
               // happens under its lock.
               synchronized(issueCache) {
                  issueCache.downloadedBytes += size;
                  issueCache.persist();
               }

               IssueDataState fileCounter = ((IssueDownloader)this.target).issue.issueCache;
               synchronized(fileCounter) {
                  fileCounter.downloadedFiles++;
                  fileCounter.persist();
               }

               Issue2 downloadedIssue = ((IssueDownloader)this.target).issue;
               String directory = downloadedIssue.issueDirectory;
               String file = (String)this.argument;
               double progress = downloadedIssue.issueCache.getProgressPercent();
               List listeners = EventNotifier.issueListeners;
               // Copying the listeners while holding the lock lets the callbacks run without it,
               // and the list can change during the loop without affecting it.
               ArrayList<TextCallback> snapshot;
               synchronized(listeners) {
                  snapshot = new ArrayList<>(listeners);
               }

               for(TextCallback callback : snapshot) {
                  callback.onText(directory, file);
               }

               // A progress of -1 is not sent as a statistic; the per-file callbacks above are
               // still sent.
               if(progress != -1.0D) {
                  EventNotifier.notifyStatistics(directory, progress);
               }

               // Reading the progress again after both counters have been updated lets the thread
               // whose file completes the total switch the state to DOWNLOADED and stamp the
               // completion time.
               if(((IssueDownloader)this.target).issue.issueCache.getProgressPercent() == 100.0D) {
                  ((IssueDownloader)this.target).issue.issueCache.updateDownloadState(IssueDownloadState.DOWNLOADED);
                  IssueDataState completedCache = ((IssueDownloader)this.target).issue.issueCache;
                  completedCache.timeWhenDownloaded = System.currentTimeMillis();
                  completedCache.persist();
               }

               // A downloader already finished by an error or Not Modified result gets no further
               // work from this thread.
               if(!((IssueDownloader)this.target).finished) {
                  ((IssueDownloader)this.target).scheduleNext((FileDownloader)this.extra);
               }
            } else if(downloadResult instanceof NotModifiedResult) {
               Log.e(ConnectionTask.class.toString(), "Got HTTP response \'Not Modified\' (should not happen)");
               if(!((IssueDownloader)this.target).finished) {
                  ((IssueDownloader)this.target).finished = true;
               }
            } else if(downloadResult instanceof ErrorResult) {
               ErrorResult errorResult = (ErrorResult)downloadResult;
               // Only the thread that flips finished from false to true under the downloader's
               // lock reports, so concurrent errors produce a single failure notification.
               boolean report = false;
               synchronized(this.target) {
                  if(!((IssueDownloader)this.target).finished) {
                     ((IssueDownloader)this.target).finished = true;
                     report = true;
                  }
               }
               if(report) {
                  DataStore failure = AppHelper.buildNetworkingError(CCIeNewsNetworkingError$CCIeNewsNetworkingErrorType.ISSUE_FILES_DOWNLOAD_FAILED,
                        errorResult.statusCode, errorResult.errorMessage);
                  IssueManager.getInstance().notifyDownloadFailed(((IssueDownloader)this.target).issue, failure);
               }
            }
         } catch (Exception e) {
            // Each thread that throws bumps the shared counter. The first two only log a warning,
            // the third reports the failure, and any later ones just warn.
            if(((IssueDownloader)this.target).completedCount.incrementAndGet() == 3) {
               Log.e("G2.b", "Download failed due to exception in downloader threads :", e);
               DataStore failure = AppHelper.buildNetworkingError(CCIeNewsNetworkingError$CCIeNewsNetworkingErrorType.ISSUE_FILES_DOWNLOAD_FAILED,
                     -1, "Download failed due to " + e.toString());
               IssueManager.getInstance().notifyDownloadFailed(((IssueDownloader)this.target).issue, failure);
            } else {
               Log.w("G2.b", "A Downloading thread got exception and terminated : ", e);
            }
         }
      }
   }
}
