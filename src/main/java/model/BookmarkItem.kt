package model

/**
 * One row of the bookmark list: a publication header, a group header or a bookmark.
 */
data class BookmarkItem(
    val groupHeader: Boolean,
    val groupTitle: String?,
    val bookmarkData: BookmarkData?,
    val publicationHeader: Boolean,
    val publicationName: String? = null
) {
    var selected: Boolean = false
    var selectable: Boolean = false

    /** A publication's header row (not a bookmark). */
    val isSection: Boolean get() = publicationHeader

    /** A group's header row (not a bookmark). */
    val isHeader: Boolean get() = groupHeader
}
