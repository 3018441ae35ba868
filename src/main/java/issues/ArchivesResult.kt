package issues

import java.util.Date

/**
 * What asking for a publication's archive gives.
 */
sealed class ArchivesResult

/**
 * The archived issues, in the order the server lists them.
 */
class ArchiveSuccess(val issues: List<IssueItem>) : ArchivesResult() {
    /** What PaperBoy calls the issues. */
    val archives: List<IssueItem> get() = issues
}

class ArchivesError(val exception: Exception) : ArchivesResult()

/**
 * One archived issue: its id on the server, its date and its cover.
 */
data class IssueItem(val id: Int?, val publishedDate: Date, val coverImageUri: String?) {
    val date: Date get() = publishedDate
}
