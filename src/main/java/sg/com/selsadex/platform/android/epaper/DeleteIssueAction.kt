package sg.com.selsadex.platform.android.epaper

import issue.IssueManager

class DeleteIssueAction(
    private val repository: PaperBoyIssueRepositoryImpl,
    private val issueId: String) {

    operator fun invoke() {
        // A NullPointerException is only logged; other exceptions still propagate to the caller.
        try {
            repository.storage
            IssueManager.getInstance().deleteIssue(issueId)
        } catch (e: NullPointerException) {
            Ic.d_2.a.d(e, "PaperBoyIssueRepositoryImpl deleteIssue")
        }
    }
}
