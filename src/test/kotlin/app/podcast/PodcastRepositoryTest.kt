/*
 * Saves a downloaded episode through PodcastRepository.insertPodcast and checks that the observer
 * reports the saved data with its type to the listener, and that the stored row carries a
 * createdDate from the current clock. Io work goes to one worker thread, so the test waits for
 * that worker and then runs the main looper before reading what was reported.
 */
package app.podcast

import android.os.Looper
import app.observers3.PodcastAddObserver
import androidx.room.RoomSQLiteQuery
import app.time.TimeProvider
import ec.PodcastAddListener
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import podcast.PodcastData
import sg.com.selsadex.podcast.data.db.PodcastDatabase
import sg.com.selsadex.podcast.data.model.PodcastType

/** A podcast saved to the downloads is stamped, stored and reported to the screen that asked. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PodcastRepositoryTest {
    private val worker = Executors.newSingleThreadExecutor()

    // Room refuses queries on the main thread, which runs the test
    @Before fun ioOffMain() = RxJavaPlugins.setIoSchedulerHandler { Schedulers.from(worker) }

    /**
     * Removes the scheduler handler and closes and clears the database, so neither leaks into
     * other tests.
     */
    @After fun close() {
        RxJavaPlugins.reset()
        PodcastDatabase.INSTANCE?.close()
        PodcastDatabase.INSTANCE = null
        worker.shutdown()
    }

    @Test
    fun aSavedDownloadIsStampedStoredAndReported() {
        val dao = PodcastDatabaseProvider.getDatabase(RuntimeEnvironment.getApplication()).podcastDao()
        val reported = mutableListOf<Pair<PodcastData, PodcastType>>()
        val listener = object : PodcastAddListener {
            override fun onPodcastLoaded(data: PodcastData, type: PodcastType) { reported += data to type }
            // A failure rethrows its error instead of being recorded.
            override fun onPodcastLoadFailed(error: Throwable, podcastId: String, type: PodcastType) = throw error
        }
        val episode = PodcastData(podcastId = "ep-7", title = "Morning brief", description = "News", posterImage = "",
            url = "https://example.com/ep-7.mp3", durationSeconds = 300, episode = "7", isDownloaded = true,
            filePath = "/podcasts/ep-7.mp3")

        // Taken before the insert, so the stamped createdDate must fall between this and the time
        // read after.
        val before = System.currentTimeMillis()
        PodcastRepository(dao, TimeProvider())
            .insertPodcast(episode, PodcastAddObserver(listener, "ep-7", PodcastType.DOWNLOADED))
        // An empty task queued behind the insert: once it finishes, the single worker has finished
        // everything queued before it.
        worker.submit {}.get()
        // Runs pending main-looper tasks, so a result delivered there reaches the listener before
        // the assertions.
        shadowOf(Looper.getMainLooper()).idle()

        val (data, type) = reported.single()
        assertEquals(PodcastType.DOWNLOADED, type)
        assertEquals("ep-7", data.podcastId)
        // Saved as a download only: isQueued stays false.
        assertTrue(data.isDownloaded && !data.isQueued)
        assertEquals("/podcasts/ep-7.mp3", data.filePath)

        val stored = worker.submit<List<PodcastItem>> {
            PodcastDaoQuery(dao, RoomSQLiteQuery.acquire("SELECT * FROM podcasts WHERE isDownloaded = 1", 0), 2).call()
        }.get().single()
        // The repository stamps createdDate itself, inside the window opened at before.
        assertTrue(stored.createdDate in before..System.currentTimeMillis())
        // durationSeconds of 300 is stored as duration.
        assertEquals(300, stored.duration)
    }
}
