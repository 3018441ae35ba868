package sg.com.selsadex.platform.android.epaper

import android.content.Context
import issues.downloads.IssueDrawableLoader
import issue.IssueManager
import app.registry.ServiceRegistry
import store.IssueStore
import app.util3.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date
import sg.com.selsadex.platform.android.commonutil.datetime.FormatPattern
import sg.com.selsadex.platform.android.epaper.data.Publication
import sg.com.selsadex.platform.android.epaper.error.PaperBoyError

class PaperBoyIssueRepositoryImpl(context: Context) : PaperBoyObserver {

    private val storage: IssueDrawableLoader = IssueDrawableLoader(context, 2)
    val downloadManager: IssueStore = IssueManager.getInstance()

    /**
     * Returns one entry per requested date, mapping it to its local download state.
     */
    override suspend fun checkAllIssuesDownloadStatus(
        dates: List<Date>,
        publication: Publication
    ): Map<Date, PaperBoyDownloadState> {
        // The downloaded list is read once on the IO dispatcher and then matched per date in
        // memory.
        val decompressedIssues = withContext(Dispatchers.IO) {
            downloadedIssuesOnIo(this@PaperBoyIssueRepositoryImpl)
        }
        return dates.associateWith { date ->
            try {
                // A match needs both the same parsed date and the same publication id, ignoring
                // case.
                val localIssue = decompressedIssues.firstOrNull {
                    it.issueDate?.let { d -> AppUtils.parseDate(d, FormatPattern.YearMonthDay) } == date &&
                            it.publicationId.equals(publication.id, true)
                }
                val localIssueId = localIssue?.issueId

                localIssueId?.let {
                    val issueState = downloadManager.getIssue(it).status
                    when (issueState.state) {
                        IssueState.DownloadFailed -> PaperBoyDownloadState.Failed(
                            PaperBoyError(issueId = it)
                        )

                        IssueState.DownloadInProgress -> PaperBoyDownloadState.Started(it)
                        IssueState.DownloadCompleted -> PaperBoyDownloadState.Downloaded(it)
                        // A queued issue reports None, the same as a date with no local issue.
                        IssueState.Queued -> PaperBoyDownloadState.None
                    }
                } ?: PaperBoyDownloadState.None
            } catch (e: NullPointerException) {
                ServiceRegistry.d(e, "PaperBoyIssueRepositoryImpl checkAllIssuesDownloadStatus")
                PaperBoyDownloadState.None
            }
        }
    }

}
