/*
 * Deletes the issue with the given id through the shared IssueManager instance, and logs at debug
 * level instead of throwing when a NullPointerException occurs.
 */
package sg.com.selsadex.platform.android.epaper

import app.issue.IssueManager
import timber.log.Timber

class DeleteIssueAction(
    private val repository: PaperBoyIssueRepositoryImpl,
    private val issueId: String) {

    operator fun invoke() {
        try {
            repository.storage
            IssueManager.getInstance().deleteIssue(issueId)
        } catch (e: NullPointerException) {
            Timber.d(e, "PaperBoyIssueRepositoryImpl deleteIssue")
        }
    }
}
