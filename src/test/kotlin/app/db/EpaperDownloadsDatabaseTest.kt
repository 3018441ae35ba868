/*
 * Runs the zip and page repositories against the Room database from DatabaseProvider, checking
 * status updates, lookups by publication and date, deletion, and how covers are paired with stored
 * downloads through DownloadCoordinator. Every database call goes through io on one worker thread,
 * and after each test the shared instance is closed and cleared.
 */
package app.db

import app.dalvovik.sync.DownloadCoordinator
import database.DatabaseProvider
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import sg.com.selsadex.dalvovik.data.AppDatabase
import sg.com.selsadex.dalvovik.domains.enums.Status
import sg.com.selsadex.dalvovik.models.Download
import sg.com.selsadex.dalvovik.models.PageDownload
import sg.com.selsadex.dalvovik.models.ZipDownload
import sg.com.selsadex.network.model.CoverData
import sg.com.selsadex.network.model.FileData

/** The e-paper's zip and page downloads are kept per issue with their status. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EpaperDownloadsDatabaseTest {
    /**
     * One thread, so database calls run one after another in the order the test submits them.
     */
    private val worker = Executors.newSingleThreadExecutor()
    private val database = DatabaseProvider.getDatabase(RuntimeEnvironment.getApplication())

    // Room refuses queries on the main thread, which runs the test
    private fun <T> io(block: () -> T): T = worker.submit(block).get()

    /**
     * Closing without clearing the field would leave a closed database as the shared instance for
     * the next test.
     */
    @After fun close() {
        AppDatabase.instance?.close()
        AppDatabase.instance = null
        worker.shutdown()
    }

    /**
     * Fills a download with publication tm, a folder under /issues/tm/ for its date, a filename
     * from its id and version 3; status defaults to ON_GOING. apply hands back the same object, so
     * it can be inserted directly.
     */
    private fun <T : Download> T.of(id: String, date: String, status: Status = Status.ON_GOING) = apply {
        downloadId = id; publication = "tm"; this.date = date; folderPath = "/issues/tm/$date"
        filename = "$id.zip"; version = "3"; this.status = status
    }

    @Test
    fun anIssueZipIsStoredFollowedAndRemoved() {
        val zips = ZipRepository(database.zipDownloadDao())
        io { database.zipDownloadDao().insert(ZipDownload().of("z1", "2026-12-14")) }

        io { zips.updateStatus("z1", Status.COMPLETED) }
        val stored = io { zips.getDownload("tm", "2026-12-14") }
        // The status was changed by id and read back by publication and date.
        assertEquals(Status.COMPLETED, stored.status)
        assertEquals("/issues/tm/2026-12-14", stored.folderPath)

        // an issue that was never downloaded gives an empty download
        assertEquals("", io { zips.getDownload("tm", "2026-12-13") }.downloadId)

        io { zips.deleteZips("z1") }
        // After deleteZips the issue's list is empty.
        assertEquals(emptyList<ZipDownload>(), io { zips.observeZips("tm", "2026-12-14").blockingGet() })
    }

    @Test
    fun pagesAreListedPerIssueAndAnUnknownStatusReadsAsIdle() {
        val pages = PageRepository(database.pageDownloadDao())
        io {
            database.pageDownloadDao().insert(PageDownload().of("p1", "2026-12-14"))
            database.pageDownloadDao().insert(PageDownload().of("p2", "2026-12-14"))
            database.pageDownloadDao().insert(PageDownload().of("p3", "2026-12-15"))
            pages.updateStatus("p2", Status.FAIL)
            // Raw SQL writes a status value directly into pagetable, past the repository; the test
            // expects it to read back as IDLE.
            database.openHelper.writableDatabase.execSQL("UPDATE pagetable SET status = 9 WHERE id = 'p1'")
        }
        val issue = io { pages.observePages("tm", "2026-12-14").blockingGet() }
        // p3 has another date and is left out; p2 keeps the FAIL set through the repository.
        assertEquals(mapOf("p1" to Status.IDLE, "p2" to Status.FAIL), issue.associate { it.downloadId to it.status })
    }

    @Test
    fun eachCoverShowsItsIssuesStoredDownloadOrANewIdleOne() {
        io { database.zipDownloadDao().insert(ZipDownload().of("z1", "2026-12-14", Status.COMPLETED)) }
        // The stored downloads are read once and every cover is matched against this list.
        val stored = io { database.zipDownloadDao().getDownloads().blockingGet() }

        val covers = listOf(
            CoverData(date = "2026-12-14", pageName = "A1", coverImage = FileData("a1.jpg", "https://example.com/a1.jpg")),
            CoverData(date = "2026-12-13", pageName = "A1")
        ).map { api ->
            DownloadCoordinator.toCoverData(api, "tm").apply { download = DownloadCoordinator.findOrCreate("tm", date, stored) }
        }

        // The 14th finds z1, already COMPLETED; the 13th has no stored row, so it gets a new IDLE
        // download with an empty id but the cover's date.
        assertEquals(listOf(Status.COMPLETED, Status.IDLE), covers.map { it.download.status })
        assertEquals(listOf("z1", ""), covers.map { it.download.downloadId })
        assertEquals("2026-12-13", covers[1].download.date)
        // The image URL is carried over from the API cover's FileData.
        assertEquals("https://example.com/a1.jpg", covers[0].coverImage!!.url)
        // a cover without a thumbnail keeps none
        assertNull(covers[1].thumbnailData)
    }
}
