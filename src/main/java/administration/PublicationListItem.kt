package administration

/**
 * One row of the downloaded e-paper list: a publication's name-only row, or one of its issues
 * (issue folder id, issue date, size on disk).
 */
class PublicationListItem {
    var publicationName: String? = null
    var id: String? = null
    var title: String? = null
    var date: String? = null
    var size: String? = null

    /** The issue's folder id (null on a publication's row). */
    val issueId: String? get() = id
}
