package sg.com.selsadex.platform.android.epaper

import timber.log.Timber
import app.issues.PaperBoyIssueItem

class GetDownloadedIssuesAction(private val repository: PaperBoyIssueRepositoryImpl) {
    operator fun invoke(): List<PaperBoyIssueItem> {
        return try {
            // Null or empty issue ids are dropped before the per-item lookup.
            repository.storage.getPublicationItems().filterNotNull().filter { !it.issueId.isNullOrEmpty() }
                .map {
                    val publicationName = repository.downloadManager.getIssue(it.issueId!!).publicationName
                    PaperBoyIssueItem(publicationName,  it.issueId, it.title, it.date, it.size)
                }
        } catch (e: Exception) {
            Timber.d(e, "PaperBoyIssueRepositoryImpl getDownloadedIssues")
            listOf()
        }
    }
}
