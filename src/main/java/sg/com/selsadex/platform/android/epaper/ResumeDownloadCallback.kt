/*
 * Listener for downloads restarted from pageHistory, writing their progress and outcome into
 * MultiPubsPaperBoyState under the given publication and request id. Unlike IssueDownloadCallback,
 * it never opens the reader and never calls putIssueId or removeDownloadState. It only logs when
 * the download becomes ready or fails to start. Progress, the issue-removed outcome and later
 * failures are passed to putDownloadState as in IssueDownloadCallback.
 */
package sg.com.selsadex.platform.android.epaper

import app.db.DataStore
import app.issue.DownloadListener
import app.article.Issue2
import logging.Logger
import sg.com.selsadex.platform.android.epaper.data.Publication
import sg.com.selsadex.platform.android.epaper.error.ErrorSource
import sg.com.selsadex.platform.android.epaper.error.PaperBoyError

internal class ResumeDownloadCallback(
    private val paperBoyState: MultiPubsPaperBoyState,
    private val publication: Publication,
    private val requestId: Int?
) : DownloadListener {
    override fun onProgress(
        bytesDownloaded: Long,
        totalSizeInBytes: Long,
        issueUrl: String?
    ) {
        // Same fraction as IssueDownloadCallback, e.g. 512 of 1024 bytes gives 0.5.
        val progress = bytesDownloaded.toDouble() / totalSizeInBytes
        issueUrl?.let {
            // requestId is nullable, but every method that stores state forces it with !!, so a
            // null id throws as soon as a URL arrives.
            putDownloadState(paperBoyState, requestId!!, PaperBoyDownloadState.Downloading(it, progress), publication)
        }
        Logger.logger.log("Paperboy resumeDownloading state = ${paperBoyState.selectedPubs[publication]?.get(requestId)}: $progress")
    }

    /**
     * Left empty, so a resumed download never opens the reader, even when currentPage is false.
     */
    override fun onIssueAdded(issue: Issue2?) {

    }

    override fun onIssueRemoved(issue: Issue2?) {

        paperBoyState.apply {
            // Completed carries the issue unless currentPage is false, in which case Downloaded
            // carries its directory or an empty string; the entry stays in place afterwards.
            putDownloadState(
                this,
                requestId!!,
                if (this.currentPage.value != false) PaperBoyDownloadState.Completed(issue) else PaperBoyDownloadState.Downloaded(
                    issue?.issueDirectory ?: ""
                ),
                publication
            )
            Logger.logger.log("Paperboy resumeDownloading state = ${selectedPubs[publication]?.get(requestId)}")
        }
    }

    override fun onDownloadReady(issueId: String) {
        // No Started state is stored, so the entry keeps whatever state it had until progress
        // arrives.
        Logger.logger.log("Paperboy resumeDownloadingdownloadStarted")
    }

    override fun onDownloadInitFailed(
        issueUrl: String?,
        dataStore: DataStore?
    ) {
        // Only logged: a resume that cannot start puts no Failed state, so the request's entry is
        // left as it was.
        Logger.logger.log("PaperBoy resumeDownloading downloadFailed")
    }

    override fun onDownloadFailed(
        issueUrl: String,
        dataStore: DataStore?
    ) {
        paperBoyState.apply {
            // Same error mapping as IssueDownloadCallback.onDownloadFailed: URL first, null
            // second, then DataStore fields cast in the order fourth (Int?), first, second, fifth,
            // third.
            if (dataStore != null) putDownloadState(
                this,
                requestId!!, PaperBoyDownloadState.Failed(
                    PaperBoyError(
                        ErrorSource.CCI,
                        issueUrl, null, dataStore.fourth as Int?, dataStore.first as String?, dataStore.second as String?,
                        dataStore.fifth as String?, dataStore.third as String?
                    )
                ), publication
            )
            else putDownloadState(
                this,
                requestId!!,
                PaperBoyDownloadState.Failed(PaperBoyError(ErrorSource.CCI, issueUrl)),
                publication
            )
            Logger.logger.log("Paperboy resumeDownloading state = ${selectedPubs[publication]?.get(requestId)}")
        }
    }
}
