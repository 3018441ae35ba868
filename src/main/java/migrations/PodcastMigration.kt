package migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * One step of the podcast database's versions (kind = the version it starts from). Each step
 * brings the podcasts table to the columns that PodcastItem holds: the table is made if it is
 * missing, and a column that it lacks is added with an empty or zero value.
 */
class PodcastMigration(startVersion: Int, endVersion: Int, val kind: Int) : Migration(startVersion, endVersion) {

    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL(CREATE_PODCASTS)
        val present = HashSet<String>()
        db.query("PRAGMA table_info(`podcasts`)").use { cursor ->
            while (cursor.moveToNext()) present.add(cursor.getString(cursor.getColumnIndexOrThrow("name")))
        }
        for ((column, type) in COLUMNS) {
            if (column !in present) {
                val empty = if (type == "TEXT") "''" else "0"
                db.execSQL("ALTER TABLE `podcasts` ADD COLUMN `$column` $type NOT NULL DEFAULT $empty")
            }
        }
    }

    companion object {
        val COLUMNS = listOf(
            "podcastId" to "TEXT", "header" to "TEXT", "title" to "TEXT", "description" to "TEXT",
            "posterImage" to "TEXT", "url" to "TEXT", "shareUrl" to "TEXT", "duration" to "INTEGER",
            "episode" to "TEXT", "publicationTime" to "TEXT", "updatedTime" to "TEXT", "createdDate" to "INTEGER",
            "isQueued" to "INTEGER", "isDownloaded" to "INTEGER", "isRecentPlay" to "INTEGER", "filePath" to "TEXT",
            "isFirst" to "INTEGER", "isLast" to "INTEGER", "position" to "INTEGER", "programName" to "TEXT"
        )

        val CREATE_PODCASTS = "CREATE TABLE IF NOT EXISTS `podcasts` (" +
            COLUMNS.joinToString(", ") { (column, type) -> "`$column` $type NOT NULL" } +
            ", PRIMARY KEY(`podcastId`))"
    }
}
