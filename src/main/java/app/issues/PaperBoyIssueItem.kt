package app.issues

/**
 * An issue item from PaperBoy
 */
data class PaperBoyIssueItem(
    val publicationName: String?,
    val issueId: String?,
    val title: String?,
    val date: String?,
    val size: String?
)
