package app.storage2

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import sg.com.selsadex.platformdata.models.bookmark.BookmarkItem

/**
 * The entity insertion of a Room DAO; kind picks the table. Kind 9 stores a bookmark (one row per
 * article: a bookmark saved again replaces the row).
 */
class RoomQueryFactory(database: RoomDatabase, val kind: Int) : EntityInsertionAdapter<Any>(database) {
    override fun createQuery(): String = when (kind) {
        9 -> "INSERT OR REPLACE INTO `bookmarks` (`articleId`,`cardItem`,`createdDate`) VALUES (?,?,?)"
        else -> throw IllegalArgumentException("No insertion for kind $kind")
    }

    override fun bind(statement: SupportSQLiteStatement, entity: Any) {
        when (kind) {
            9 -> {
                val item = entity as BookmarkItem
                statement.bindString(1, item.articleId)
                statement.bindString(2, item.cardItem)
                statement.bindLong(3, item.createdDate)
            }
            else -> throw IllegalArgumentException("No insertion for kind $kind")
        }
    }
}
