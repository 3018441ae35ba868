/*
 * Writes the progress and outcome of one background issue download into the shared
 * MultiPubsPaperBoyState, keyed by publication and request id. The downloader calls these listener
 * methods. onDownloadReady passes Started, onProgress passes Downloading with a fraction, and
 * onIssueRemoved passes Completed or Downloaded before removeDownloadState. An init failure passes
 * Failed and removes the entry, while a later failure passes Failed and keeps it. When an issue is
 * added and currentPage is false, it opens the reader activity on that issue, first selecting the
 * page that matches the query.
 */
package sg.com.selsadex.platform.android.epaper

import android.content.Context
import android.content.Intent
import app.db.DataStore
import app.issue.DownloadListener
import app.article.Issue2
import logging.Logger
import sg.com.selsadex.platform.android.epaper.data.Publication
import sg.com.selsadex.platform.android.epaper.error.ErrorSource
import sg.com.selsadex.platform.android.epaper.error.PaperBoyError

internal class IssueDownloadCallback(
        private val paperBoyState: MultiPubsPaperBoyState, private val requestId: Int, private val publication: Publication,
        private val issueId: String, private val context: Context
) : DownloadListener {
    override fun onProgress(
            bytesDownloaded: Long,
            totalSizeInBytes: Long,
            issueUrl: String?
    ) {
        // A fraction of the total, e.g. 2,500,000 of 10,000,000 bytes gives 0.25; Double division
        // by a zero total does not throw.
        val progress = bytesDownloaded.toDouble() / totalSizeInBytes
        if (issueUrl != null) {
            // Progress is stored only when the downloader supplies a URL, and that URL is also
            // passed to putIssueId for this request.
            putDownloadState(paperBoyState, requestId, PaperBoyDownloadState.Downloading(issueUrl, progress), publication)
            putIssueId(paperBoyState, requestId, issueUrl, publication)
        }
        Logger.logger.log("Paperboy state = ${paperBoyState.selectedPubs[publication]?.get(requestId)}: $progress")
    }

    override fun onIssueAdded(issue: Issue2?) {
        Logger.logger.log("PaperBoy openIssue")
        paperBoyState.apply {
            // Only currentPage false opens the reader; true or null leaves the added issue
            // unopened.
            if (currentPage.value == false) {
                issue?.let { currentIssue ->
                    if (query.value.isNotEmpty()) {
                        // A blank query skips the search, and if findPage returns null no page is
                        // selected before opening.
                        currentIssue.findPage(query.value)?.let { currentIssue.selectPage(it.pageIndex) }
                    }
                    val intent = Intent(context, CustomReaderActivity::class.java).apply {
                        // The reader gets the issue directory, not its URL, plus the class name of
                        // the launching context.
                        putExtra("issueId", currentIssue.issueDirectory)
                        putExtra("parentActivity", context.javaClass.name)
                    }
                    context.startActivity(intent)
                }
            }
        }
    }

    override fun onIssueRemoved(issue: Issue2?) {
        paperBoyState.run {
            // This is the same currentPage test as onIssueAdded. When it is not false, Completed
            // carries the issue; otherwise Downloaded carries its directory, or an empty string
            // for a null issue.
            putDownloadState(
                    this, requestId, if (currentPage.value != false) PaperBoyDownloadState.Completed(issue) else PaperBoyDownloadState.Downloaded(issue?.issueDirectory
                    ?: ""), publication
            )
            removeDownloadState(this, requestId, publication)
            Logger.logger.log("Paperboy state = ${selectedPubs[publication]?.get(requestId)}")
        }
    }

    override fun onDownloadReady(issueId: String) {
        paperBoyState.apply {
            // Started uses the id handed back by the downloader, and putIssueId stores that id for
            // this request.
            putDownloadState(this, requestId, PaperBoyDownloadState.Started(issueId), publication)
            putIssueId(this, requestId, issueId, publication)
            Logger.logger.log("Paperboy state = ${selectedPubs[publication]?.get(requestId)}")
        }
    }

    override fun onDownloadInitFailed(issueUrl: String?, dataStore: DataStore?) {
        paperBoyState.apply {
            // The DataStore fields are cast in the order fourth (Int?), first, second, fifth,
            // third; a field of another type throws ClassCastException. The constructor's issueId,
            // which DownloadRequestCollector fills with the request URL, goes first.
            if (dataStore != null) putDownloadState(this, requestId, PaperBoyDownloadState.Failed(PaperBoyError(ErrorSource.CCI,
                issueId, issueUrl, dataStore.fourth as Int?, dataStore.first as String?, dataStore.second as String?,
                dataStore.fifth as String?, dataStore.third as String?)), publication)
            else putDownloadState(this, requestId, PaperBoyDownloadState.Failed(PaperBoyError(ErrorSource.CCI, issueId, issueUrl)), publication)

            // Unlike onDownloadFailed, an init failure also drops the request's entry after Failed
            // is put.
            removeDownloadState(this, requestId, publication)
            Logger.logger.log("Paperboy state = ${selectedPubs[publication]?.get(requestId)}")
        }
    }

    override fun onDownloadFailed(
            issueUrl: String,
            dataStore: DataStore?
    ) {
        paperBoyState.apply {
            // Here the callback's URL fills the first slot and null the second, whereas
            // onDownloadInitFailed passes the constructor's issueId and the URL.
            if (dataStore != null) putDownloadState(this, requestId, PaperBoyDownloadState.Failed(PaperBoyError(ErrorSource.CCI,
                issueUrl, null, dataStore.fourth as Int?, dataStore.first as String?, dataStore.second as String?,
                dataStore.fifth as String?, dataStore.third as String?)), publication)
            else putDownloadState(this, requestId, PaperBoyDownloadState.Failed(PaperBoyError(ErrorSource.CCI, issueUrl)), publication)

            Logger.logger.log("state = ${selectedPubs[publication]?.get(requestId)}")
        }
    }
}
