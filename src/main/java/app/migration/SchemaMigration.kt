package app.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * One step of the "bt-db" database's versions (AppDatabaseMigrations: kind 6 from 1 to 2, kind 7
 * from 2 to 3). Each step makes the tables of the schema that are missing, as the open helper
 * (app.database.OpenHelperCallback) creates them, so the database reaches version 3 with all of
 * them.
 */
class SchemaMigration(startVersion: Int, endVersion: Int, val kind: Int) : Migration(startVersion, endVersion) {

    override fun migrate(db: SupportSQLiteDatabase) {
        for (sql in CREATE_TABLES) db.execSQL(sql)
    }

    companion object {
        val CREATE_TABLES = listOf(
            "CREATE TABLE IF NOT EXISTS `article_details` (`id` INTEGER NOT NULL, `documented_id` TEXT NOT NULL, `article_feed` TEXT NOT NULL, `article_url` TEXT NOT NULL, `updated_time` INTEGER NOT NULL, `section` TEXT NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `loadSearch` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `query` TEXT NOT NULL COLLATE NOCASE, `createdDate` INTEGER NOT NULL, `username` TEXT NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `bookmarks` (`articleId` TEXT NOT NULL, `cardItem` TEXT NOT NULL, `createdDate` INTEGER NOT NULL, PRIMARY KEY(`articleId`))",
        )
    }
}
