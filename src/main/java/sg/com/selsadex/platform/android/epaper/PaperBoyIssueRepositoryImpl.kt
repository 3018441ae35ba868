/*
 * Reports the download state of one publication's issue for each of a list of dates. It first
 * reads the downloaded issues once, then asks the shared issue manager for the cache state of each
 * match. Top-level helpers run the blocking list and delete actions against a repository instance,
 * and two extension properties expose the publication name and date fields under the names the
 * filters use.
 */
package sg.com.selsadex.platform.android.epaper

import android.content.Context
import issues.downloads.IssueDrawableLoader
import app.issue.IssueManager
import logging.Logger
import contract.ManagerContract
import app.issues.PaperBoyIssueItem
import app.util3.AppUtils
import com.valtalia.enews.model.IssueDownloadState as IssueState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date
import sg.com.selsadex.platform.android.commonutil.datetime.FormatPattern
import sg.com.selsadex.platform.android.epaper.data.Publication
import sg.com.selsadex.platform.android.epaper.error.PaperBoyError

class PaperBoyIssueRepositoryImpl(context: Context) : PaperBoyObserver {

    internal val storage: IssueDrawableLoader = IssueDrawableLoader(context, 2)
    /**
     * This is the same manager instance that PaperBoy.openDownloadedIssue reaches through this
     * property.
     */
    val downloadManager: ManagerContract = IssueManager.getInstance()

    /**
     * A date with no downloaded issue of this publication gets None. For a matched issue, FAILED
     * becomes Failed, DOWNLOADING becomes Started, DOWNLOADED becomes Downloaded, and SUSPENDED
     * becomes None. Duplicate dates collapse into one map key. For example, if only d1 is
     * downloaded and its state is DOWNLOADED, then dates [d1, d2] give {d1: Downloaded(id), d2:
     * None}.
     */
    suspend fun checkAllIssuesDownloadStatus(
        dates: List<Date>,
        publication: Publication
    ): Map<Date, PaperBoyDownloadState> {
        val decompressedIssues = withContext(Dispatchers.IO) {
            downloadedIssuesOnIo(this@PaperBoyIssueRepositoryImpl)
        }
        return dates.associateWith { date ->
            try {
                val localIssue = decompressedIssues.firstOrNull {
                    it.issueDate?.let { d -> AppUtils.parseDate(d, FormatPattern.YearMonthDay) } == date &&
                            it.publicationId.equals(publication.id, true)
                }
                val localIssueId = localIssue?.issueId

                localIssueId?.let {
                    val issueState = downloadManager.getIssue(it).issueCache
                    when (issueState.downloadState) {
                        IssueState.FAILED -> PaperBoyDownloadState.Failed(
                            PaperBoyError(issueId = it)
                        )

                        IssueState.DOWNLOADING -> PaperBoyDownloadState.Started(it)
                        IssueState.DOWNLOADED -> PaperBoyDownloadState.Downloaded(it)
                        IssueState.SUSPENDED -> PaperBoyDownloadState.None
                    }
                } ?: PaperBoyDownloadState.None
            } catch (e: NullPointerException) {
                Logger.d(e, "PaperBoyIssueRepositoryImpl checkAllIssuesDownloadStatus")
                PaperBoyDownloadState.None
            }
        }
    }

}

/** The downloaded issues of the repository's storage (blocking: callers run it on the IO dispatcher). */
internal fun downloadedIssuesOnIo(repository: PaperBoyIssueRepositoryImpl): List<PaperBoyIssueItem> =
    GetDownloadedIssuesAction(repository)()

/** Deletes the stored issue (blocking: callers run it on the IO dispatcher). */
internal fun deleteIssueOnIo(repository: PaperBoyIssueRepositoryImpl, issueId: String) =
    DeleteIssueAction(repository, issueId)()

/** The publication of a downloaded issue, as the archive filters compare it. */
internal val PaperBoyIssueItem.publicationId: String? get() = publicationName

/** The issue date of a downloaded issue (year-month-day). */
internal val PaperBoyIssueItem.issueDate: String? get() = date
