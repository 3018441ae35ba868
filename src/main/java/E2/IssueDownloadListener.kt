package E2

import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.net.ConnectivityManager
import app.article.Issue2
import app.db.DataStore
import app.issue.IssueListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valtalia.enews.api.CCIIssueViewManager.ViewMode
import com.valtalia.enews.exception.ContentNotFoundException
import com.valtalia.enews.model.IssueDownloadState
import java.lang.ref.WeakReference
import sg.com.selsadex.appbt.views.feed.FeedNavigator

/**
 * The download callbacks of FeedNavigator.downloadIssue (a bookmark of an issue that may not be
 * on the device yet). Once the issue is added, the progress dialog's cancel button is armed with
 * its folder; an issue already downloading shows the "edition is downloading" notice, a new
 * download on mobile data the mobile-data notice. When the issue is ready the progress dialog
 * closes and the issue opens at the bookmarked article ([articleId], ARTICLE mode) or page
 * ([pageName], PAGE mode). Nothing is shown once the activity is gone.
 */
class IssueDownloadListener(
    private val navigator: FeedNavigator,
    private val activityRef: WeakReference<*>,
    private val issueKey: String,
    private val shouldPerformDownload: Boolean,
    private val cancelListener: CancelDownloadClickListener,
    private val progressDialog: ProgressDialog,
    private val downloadingDialog: AlertDialog,
    private val issueUrl: String,
    private val viewMode: ViewMode,
    private val parentActivityName: String,
    private val pageName: String?,
    private val articleId: String?,
    private val mobileDataDialog: MaterialAlertDialogBuilder
) : IssueListener {

    private val activity: Activity? get() = (activityRef.get() as Activity?)?.takeUnless { it.isFinishing }

    override fun onDownloadRequested(issueId: String) = Unit

    override fun onDownloadCancelled(issueId: String) {
        activity?.runOnUiThread { progressDialog.dismiss() }
    }

    override fun onIssueAdded(issue: Issue2) {
        val host = activity ?: return
        host.runOnUiThread {
            cancelListener.issueDirectory = issue.issueDirectory
            progressDialog.getButton(android.content.DialogInterface.BUTTON_NEGATIVE)?.isEnabled = true
            if (!shouldPerformDownload && issue.issueCache.downloadState == IssueDownloadState.DOWNLOADING) {
                downloadingDialog.show()
            } else if (shouldPerformDownload &&
                (host.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).isActiveNetworkMetered
            ) {
                mobileDataDialog.show()
            }
        }
    }

    override fun onDownloadInitFailed(issueId: String, initDownloadResults: DataStore?) {
        activity?.runOnUiThread { progressDialog.dismiss() }
    }

    override fun onDownloadReady(issueId: String) {
        val host = activity ?: return
        host.runOnUiThread {
            progressDialog.dismiss()
            downloadingDialog.dismiss()
            val issue = app.issue.IssueManager.getInstance().getIssue(issueKey) ?: return@runOnUiThread
            if (viewMode == ViewMode.ARTICLE && articleId != null) {
                try {
                    navigator.openArticle(articleId, issue, host, parentActivityName)
                    return@runOnUiThread
                } catch (notFound: ContentNotFoundException) {
                    // The article is not in this edition: its pages open instead.
                }
            }
            val page = issue.pageNames.indexOf(pageName)
            if (page >= 0) issue.selectPage(page)
            navigator.openIssuePages(issue, host, parentActivityName)
        }
    }
}
