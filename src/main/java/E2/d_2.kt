package E2

import android.content.DialogInterface
import app.issue.IssueManager

/**
 * The cancel button of FeedNavigator.downloadIssue's progress dialog: closes the dialog and stops
 * the download of the issue folder held in [b] (null until the issue is added, when the button is
 * also enabled).
 */
class d_2 : DialogInterface.OnClickListener {
    @JvmField var b: Any? = null

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        (b as String?)?.let { IssueManager.getInstance().stopDownload(it) }
    }
}
