package model

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.valtalia.enews.model.Bookmark

/**
 * A bookmarked page or article of an e-paper issue: one row of the `BookmarkData` table.
 * [type] is the ordinal of [Bookmark.Type]; [refId] names the bookmarked page or article.
 */
@Entity
data class BookmarkData(
    @PrimaryKey(autoGenerate = true) var id: Int = 0,
    var type: Int? = null,
    var issueId: String? = null,
    var refId: String? = null,
    var title: String? = null,
    var subTitle: String? = null,
    var date: Long? = null,
    var pageNumber: String? = null,
    var thumbImageName: String? = null,
    var dateString: String? = null,
    var publicationName: String? = null,
    var issueName: String? = null,
    var issueURL: String? = null,
    var thumbPath: String? = null
) {
    /** The group a bookmark is listed under within its publication: its type's name. */
    @get:Ignore
    val classification: String?
        get() = type?.let { Bookmark.Type.values().getOrNull(it)?.name }
}
