package E2

import android.content.DialogInterface
import app.issue.IssueManager

/**
 * The cancel button of FeedNavigator.downloadIssue's progress dialog: closes the dialog and stops
 * the download of the issue folder held in [issueDirectory] (null until the issue is added, when
 * the button is also enabled).
 */
class CancelDownloadClickListener : DialogInterface.OnClickListener {
    @JvmField var issueDirectory: Any? = null

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        (issueDirectory as String?)?.let { IssueManager.getInstance().stopDownload(it) }
    }
}
