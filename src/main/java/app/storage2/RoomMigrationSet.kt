package app.storage2

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

/**
 * One reusable SQL statement of a Room DAO; kind picks the statement. Kinds 16 to 18 belong to the
 * download manager's download table, kind 25 to the bookmarks.
 */
class RoomMigrationSet(database: RoomDatabase, val kind: Int) : SharedSQLiteStatement(database) {
    override fun createQuery(): String = when (kind) {
        16 -> "UPDATE download SET state = ? WHERE id = ?"
        17 -> "UPDATE download SET totalFileSize = ? WHERE id = ?"
        18 -> "DELETE FROM download WHERE id = ?"
        25 -> "DELETE FROM bookmarks WHERE articleId = ?"
        else -> throw IllegalArgumentException("No statement for kind $kind")
    }
}
