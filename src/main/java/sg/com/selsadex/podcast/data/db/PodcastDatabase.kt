/*
 * Declares the Room database for PodcastItem rows at schema version 6, exposing its DAO, five
 * migrations chaining versions 1 through 6 one step at a time, and a nullable shared instance
 * slot.
 */
package sg.com.selsadex.podcast.data.db

import migrations.PodcastMigration
import androidx.room.Database
import androidx.room.RoomDatabase
import app.podcast.PodcastDao
import app.podcast.PodcastItem

/**
 * Used in the annotation below; raising it needs a further migration, since the listed chain ends
 * at 6.
 */
const val PODCAST_DATABASE_VERSION = 6
@Database(entities = [PodcastItem::class], version = PODCAST_DATABASE_VERSION, exportSchema = false)
abstract class PodcastDatabase : RoomDatabase() {
    abstract fun podcastDao(): PodcastDao


    companion object {
        val MIGRATION_1_2 = PodcastMigration(1, 2, 1)
        val MIGRATION_2_3 = PodcastMigration(2, 3, 2)
        val MIGRATION_3_4 = PodcastMigration(3, 4, 3)
        val MIGRATION_4_5 = PodcastMigration(4, 5, 4)
        val MIGRATION_5_6 = PodcastMigration(5, 6, 5)

        var INSTANCE: PodcastDatabase? = null
    }
}
