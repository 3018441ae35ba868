/*
 * Maps bookmark rows to and from SQLite for Room. One adapter inserts a bookmark, binding all
 * fourteen columns, another deletes a row by its id, and a static reader turns a query cursor back
 * into bookmark objects. The insert's column list, the bind positions and the reader's constructor
 * argument order follow one column order, so adding or moving a column means changing all three
 * together.
 */
package dao

import android.database.Cursor
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.db.SupportSQLiteStatement
import model.BookmarkData

/**
 * The bookmark DAO of [com.valtalia.bookmark.BookmarkDatabase], as Room generates it: an insertion
 * adapter, an adapter that deletes a row by its primary key, and the row mapping of the queries.
 */
class ArticleCollection(@JvmField val database: RoomDatabase) {

    val insertionAdapter = object : EntityInsertionAdapter<BookmarkData>(database) {
        // nullif turns an id of 0 into NULL while any other id is inserted as given; OR ABORT
        // makes a conflicting row fail the statement.
        override fun createQuery(): String =
            "INSERT OR ABORT INTO `BookmarkData` (`id`,`type`,`issueId`,`refId`,`title`,`subTitle`,`date`,`pageNumber`,`thumbImageName`,`dateString`,`publicationName`,`issueName`,`issueURL`,`thumbPath`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: BookmarkData) {
            statement.bindLong(1, entity.id.toLong())
            entity.type?.let { statement.bindLong(2, it.toLong()) } ?: statement.bindNull(2)
            val texts = listOf(entity.issueId, entity.refId, entity.title, entity.subTitle)
            // Positions start at 3 because slot 1 holds the id and slot 2 the type, so subTitle,
            // index 3 in the list, binds at 6.
            texts.forEachIndexed { i, text -> text?.let { statement.bindString(3 + i, it) } ?: statement.bindNull(3 + i) }
            entity.date?.let { statement.bindLong(7, it) } ?: statement.bindNull(7)
            val moreTexts = listOf(entity.pageNumber, entity.thumbImageName, entity.dateString, entity.publicationName,
                entity.issueName, entity.issueURL, entity.thumbPath)
            // After date at 7 the texts continue at 8, so thumbPath, index 6, binds at 14, the
            // last placeholder.
            moreTexts.forEachIndexed { i, text -> text?.let { statement.bindString(8 + i, it) } ?: statement.bindNull(8 + i) }
        }
    }

    val updateAdapter = object : EntityDeletionOrUpdateAdapter<BookmarkData>(database) {
        // Only the id is bound, so no other field of the passed bookmark has any effect.
        override fun createQuery(): String = "DELETE FROM `BookmarkData` WHERE `id` = ?"

        override fun bind(statement: SupportSQLiteStatement, entity: BookmarkData) {
            statement.bindLong(1, entity.id.toLong())
        }
    }

    companion object {
        /** Reads every row of a `SELECT *` cursor over `BookmarkData`; NULL columns become null. */
        @JvmStatic
        fun readBookmarks(cursor: Cursor): List<BookmarkData> {
            // Each lookup throws when the cursor lacks that column, before any row is read.
            fun index(name: String) = getColumnIndexOrThrow(cursor, name)
            val columns = listOf("issueId", "refId", "title", "subTitle").map(::index)
            val moreColumns = listOf("pageNumber", "thumbImageName", "dateString", "publicationName", "issueName",
                "issueURL", "thumbPath").map(::index)
            val typeIndex = index("type")
            val dateIndex = index("date")
            val idIndex = index("id")
            fun text(i: Int) = if (cursor.isNull(i)) null else cursor.getString(i)
            val list = ArrayList<BookmarkData>(cursor.count)
            // Reading moves on from the cursor's current position, an empty cursor yields an empty
            // list, and the cursor is left open for the caller to close.
            while (cursor.moveToNext()) {
                list.add(
                    BookmarkData(
                        cursor.getInt(idIndex),
                        if (cursor.isNull(typeIndex)) null else cursor.getInt(typeIndex),
                        text(columns[0]), text(columns[1]), text(columns[2]), text(columns[3]),
                        if (cursor.isNull(dateIndex)) null else cursor.getLong(dateIndex),
                        text(moreColumns[0]), text(moreColumns[1]), text(moreColumns[2]), text(moreColumns[3]),
                        text(moreColumns[4]), text(moreColumns[5]), text(moreColumns[6])
                    )
                )
            }
            return list
        }
    }
}
