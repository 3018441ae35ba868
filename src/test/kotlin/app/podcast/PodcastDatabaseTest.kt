/*
 * Runs the podcast Room database from PodcastDatabaseProvider and checks that saving an id again
 * replaces its row, that lists filter by their flags, that the purge statement removes rows in no
 * list, and that an older file is migrated. Queries go through PodcastDaoQuery with a raw
 * RoomSQLiteQuery on one worker thread, and after each test the shared instance is closed and
 * cleared.
 */
package app.podcast

import android.database.sqlite.SQLiteDatabase
import androidx.room.RoomSQLiteQuery
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import sg.com.selsadex.podcast.data.db.PodcastDatabase

/** The downloaded, queued and recently played podcasts are kept in the podcast database. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PodcastDatabaseTest {
    private val context = RuntimeEnvironment.getApplication()
    private val worker = Executors.newSingleThreadExecutor()

    // Room refuses queries on the main thread, which runs the test
    private fun <T> io(block: () -> T): T = worker.submit(block).get()

    /**
     * Leaves no open database shared between tests; the migration test needs its own file opened
     * afresh.
     */
    @After fun close() {
        PodcastDatabase.INSTANCE?.close()
        PodcastDatabase.INSTANCE = null
        worker.shutdown()
    }

    /**
     * Positional fields; created, queued, downloaded and recent feed the createdDate, isQueued and
     * isDownloaded columns and the recently played flag the lists filter on.
     */
    private fun item(id: String, created: Long, queued: Int = 0, downloaded: Int = 0, recent: Int = 0) =
        PodcastItem(id, "Header", "Episode $id", "", "", "https://example.com/$id.mp3", "", 95, "1", "", "",
            created, queued, downloaded, recent, "", 0, 0, 0, "Programme")

    private fun list(dao: PodcastDao, sql: String) =
        PodcastDaoQuery(dao, RoomSQLiteQuery.acquire(sql, 0), 2).call().map { it.podcastId }

    @Test
    fun keepsTheListsOfPodcastsAndPurgesThoseInNone() {
        val dao = PodcastDatabaseProvider.getDatabase(context).podcastDao()
        io {
            dao.insert(item("b", created = 2, downloaded = 1))
            dao.insert(item("a", created = 1, downloaded = 1, queued = 1))
            dao.insert(item("c", created = 3, recent = 1))
            dao.insert(item("d", created = 4))
            // saving again replaces the row: "c" leaves the recently played list
            dao.insert(item("c", created = 3))
        }
        // Ordered by createdDate: a (1) before b (2); c and d are not downloaded.
        assertEquals(listOf("a", "b"), io { list(dao, "SELECT * FROM podcasts WHERE isDownloaded = 1 ORDER BY createdDate") })
        assertEquals(listOf("a"), io { list(dao, "SELECT * FROM podcasts WHERE isQueued = 1 ORDER BY createdDate") })

        // After the purge only a and b remain: d was never in a list, and c left its list when it
        // was saved again.
        io { dao.purgeStatement.acquire().executeUpdateDelete() }
        assertEquals(listOf("a", "b"), io { list(dao, "SELECT * FROM podcasts ORDER BY createdDate") })
    }

    @Test
    fun anOlderDatabaseIsMigratedWithItsPodcasts() {
        // a version 5 file whose table lacks the later columns
        SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("podcast-db").apply { parentFile!!.mkdirs() }, null).use {
            // Only five columns, fewer than the current table has.
            it.execSQL("CREATE TABLE podcasts (podcastId TEXT NOT NULL PRIMARY KEY, title TEXT NOT NULL, url TEXT NOT NULL, isDownloaded INTEGER NOT NULL, createdDate INTEGER NOT NULL)")
            it.execSQL("INSERT INTO podcasts VALUES ('old', 'Old episode', 'https://example.com/old.mp3', 1, 7)")
            // Marked as version 5, so opening it as the current database runs the migrations over
            // this file.
            it.version = 5
        }
        val dao = PodcastDatabaseProvider.getDatabase(context).podcastDao()
        val items = io { PodcastDaoQuery(dao, RoomSQLiteQuery.acquire("SELECT * FROM podcasts WHERE isDownloaded = 1", 0), 4).call() }
        assertEquals("Old episode", items.single().title)
        // A column the old table lacked reads as an empty string for the migrated row.
        assertEquals("", items.single().programName)
    }
}
