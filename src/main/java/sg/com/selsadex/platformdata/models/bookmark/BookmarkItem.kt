/*
 * A Room entity for the bookmarks table, keyed by articleId, so each article has at most one row.
 * The card is kept as a String.
 */
package sg.com.selsadex.platformdata.models.bookmark

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "bookmarks")
data class BookmarkItem(
    @PrimaryKey @ColumnInfo(name = "articleId") var articleId: String,
    @ColumnInfo(name = "cardItem") var cardItem: String = "",
    @ColumnInfo(name = "createdDate") var createdDate: Long = 0
)
