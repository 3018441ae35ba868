package sg.com.selsadex.platform.android.epaper

import issue.IssueManager
import app.issues.PaperBoyIssueItem

class GetDownloadedIssuesAction(private val repository: PaperBoyIssueRepositoryImpl) {
    operator fun invoke(): List<PaperBoyIssueItem> {
        return try {
            // Null or empty issue ids are dropped before the per-item lookup.
            repository.storage.getPublicationItems().filter { !it.issueId.isNullOrEmpty() }
                .map {
                    val publicationName = (repository.downloadManager as IssueManager).getIssue(it.issueId!!).publicationName
                    PaperBoyIssueItem(publicationName,  it.issueId, it.title, it.date, it.size)
                }
        } catch (e: Exception) {
            Ic.d_2.a.d(e, "PaperBoyIssueRepositoryImpl getDownloadedIssues")
            listOf()
        }
    }
}
