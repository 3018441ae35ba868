/*
 * Saves, purges and reads rows of the podcasts table. The insertion adapter binds a PodcastItem's
 * fields to the numbered placeholders of one INSERT OR REPLACE. The shared purge statement deletes
 * rows whose three list flags are all 0. insert runs the adapter inside its own transaction.
 * readItems finds each column by name, so any cursor holding all twenty columns can be read.
 */
package app.podcast

import android.database.Cursor
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement

/**
 * Room's DAO of the podcasts table (PodcastDatabase_Impl builds it): one row per podcast, whose
 * isQueued, isDownloaded and isRecentPlay flags put it in the playlist, the downloads and the
 * recently played list.
 */
class PodcastDao(val database: RoomDatabase) {

    private val insertionAdapter = object : EntityInsertionAdapter<PodcastItem>(database) {
        override fun createQuery() =
            "INSERT OR REPLACE INTO `podcasts` (`podcastId`,`header`,`title`,`description`,`posterImage`,`url`," +
                "`shareUrl`,`duration`,`episode`,`publicationTime`,`updatedTime`,`createdDate`,`isQueued`," +
                "`isDownloaded`,`isRecentPlay`,`filePath`,`isFirst`,`isLast`,`position`,`programName`) " +
                "VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: PodcastItem) {
            with(entity) {
                // The seven string columns come first, so list index i binds to placeholder i + 1;
                // for example, shareUrl at index 6 binds to placeholder 7.
                listOf(podcastId, header, title, description, posterImage, url, shareUrl).forEachIndexed { i, value ->
                    statement.bindString(i + 1, value)
                }
                // The numbers from here on must follow the column order in createQuery, so moving
                // a column there means renumbering these binds.
                statement.bindLong(8, duration.toLong())
                statement.bindString(9, episode)
                statement.bindString(10, publicationTime)
                statement.bindString(11, updatedTime)
                statement.bindLong(12, createdDate)
                // The flags are stored as numbers, which the purge statement compares with 0.
                statement.bindLong(13, isQueued.toLong())
                statement.bindLong(14, isDownloaded.toLong())
                statement.bindLong(15, isRecentPlay.toLong())
                statement.bindString(16, filePath)
                statement.bindLong(17, isFirst.toLong())
                statement.bindLong(18, isLast.toLong())
                statement.bindLong(19, position.toLong())
                statement.bindString(20, programName)
            }
        }
    }

    /**
     * Removes the podcasts that are in none of the lists any more (PodcastPurger runs it at start).
     */
    val purgeStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery() =
            "DELETE FROM podcasts WHERE isQueued = 0 AND isDownloaded = 0 AND isRecentPlay = 0"
    }

    /**
     * Saves the podcast, replacing the row of the same id, and gives it back.
     */
    fun insert(item: PodcastItem): PodcastItem {
        // The insert blocks the calling thread, so Room throws here if a suspending transaction is
        // open.
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            insertionAdapter.insert(item)
            // Without this call, endTransaction rolls the insert back.
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
        return item
    }

    /**
     * The podcasts of a `SELECT * FROM podcasts ...` cursor.
     */
    fun readItems(cursor: Cursor): List<PodcastItem> {
        // The loop reads from the cursor's current position, so a fresh cursor, which sits before
        // its first row, gives every row.
        val items = ArrayList<PodcastItem>(cursor.count)
        // getColumnIndexOrThrow throws IllegalArgumentException when the column is missing.
        fun text(column: String) = cursor.getString(cursor.getColumnIndexOrThrow(column))
        fun number(column: String) = cursor.getInt(cursor.getColumnIndexOrThrow(column))
        while (cursor.moveToNext()) {
            items.add(
                PodcastItem(
                    text("podcastId"), text("header"), text("title"), text("description"), text("posterImage"),
                    text("url"), text("shareUrl"), number("duration"), text("episode"), text("publicationTime"),
                    text("updatedTime"), cursor.getLong(cursor.getColumnIndexOrThrow("createdDate")),
                    number("isQueued"), number("isDownloaded"), number("isRecentPlay"), text("filePath"),
                    number("isFirst"), number("isLast"), number("position"), text("programName")
                )
            )
        }
        // A cursor with no rows gives an empty list.
        return items
    }
}
