/*
 * Lazily builds one Room database file named podcast-db, with migrations covering schema versions
 * 1 through 6, and keeps it in PodcastDatabase.INSTANCE so every later call returns the same
 * object.
 */
package app.podcast

import android.content.Context
import androidx.room.Room
import sg.com.selsadex.podcast.data.db.PodcastDatabase

object PodcastDatabaseProvider {

    @JvmStatic
    fun getDatabase(context: Context): PodcastDatabase {
        if (PodcastDatabase.INSTANCE == null) {
            // The second null check inside the lock lets a thread that waited here reuse the
            // database another thread just built instead of building a second one.
            synchronized(PodcastDatabase::class) {
                if (PodcastDatabase.INSTANCE == null) PodcastDatabase.INSTANCE =
                    Room.databaseBuilder(context, PodcastDatabase::class.java, "podcast-db")
                        .addMigrations(
                            PodcastDatabase.MIGRATION_1_2, PodcastDatabase.MIGRATION_2_3,
                            PodcastDatabase.MIGRATION_3_4, PodcastDatabase.MIGRATION_4_5,
                            PodcastDatabase.MIGRATION_5_6
                        )
                        .build()
            }
        }
        return PodcastDatabase.INSTANCE as PodcastDatabase
    }
}
