/*
 * Tells Room how to build and check the podcast database: creating runs the table SQL from
 * PodcastMigration and stores Room's identity hash, opening attaches the handle before the
 * invalidation tracker and callbacks run, and validation compares column names only.
 */
package podcastdb

import androidx.room.RoomOpenHelper
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import migrations.PodcastMigration
import sg.com.selsadex.podcast.data.db.PODCAST_DATABASE_VERSION
import sg.com.selsadex.podcast.data.db.PodcastDatabase_Impl

/**
 * Room's open helper delegate of the podcast database: its one table, podcasts.
 */
class OpenHelperDelegate(private val database: PodcastDatabase_Impl) : RoomOpenHelper.Delegate(PODCAST_DATABASE_VERSION) {

    override fun createAllTables(db: SupportSQLiteDatabase) {
        db.execSQL(PodcastMigration.CREATE_PODCASTS)
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE on the fixed id keeps exactly one hash row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3a8d1965ca53b7745eee92b0f8b0f70f')")
    }

    override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `podcasts`")
        // Callbacks hear of the destructive migration only after the table is dropped.
        PodcastDatabase_Impl.getCallbacks(database)?.forEach { it.onDestructiveMigration(db) }
    }

    override fun onCreate(db: SupportSQLiteDatabase) {
        PodcastDatabase_Impl.getCallbacks(database)?.forEach { it.onCreate(db) }
    }

    override fun onOpen(db: SupportSQLiteDatabase) {
        // The handle is stored first, since the tracker and the callbacks below act on it.
        PodcastDatabase_Impl.setDatabase(database, db)
        database.internalInitInvalidationTracker(db)
        PodcastDatabase_Impl.getCallbacks(database)?.forEach { it.onOpen(db) }
    }

    override fun onPreMigrate(db: SupportSQLiteDatabase) {}

    override fun onPostMigrate(db: SupportSQLiteDatabase) {}

    override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val expected = PodcastMigration.COLUMNS.map { it.first }.toSet()
        val found = TableInfo.read(db, "podcasts").columns.keys
        // Column types, nullability and indices are not checked; a mismatch reports both name
        // sets.
        return if (found == expected) RoomOpenHelper.ValidationResult(true, null)
        else RoomOpenHelper.ValidationResult(false, "podcasts\n Expected:\n$expected\n Found:\n$found")
    }
}
