/*
 * Checks that DownloadImageToDisk.execute writes a served body to the target file and returns that
 * file's Uri inside a Result. It also checks that a 404 gives a failed Result holding a
 * NetworkResponseFailureException, with no file left behind. Robolectric supplies android.net.Uri.
 */
package sg.com.selsadex.platform.android.epaper.share.downloadimage

import android.net.Uri
import java.io.File
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DownloadImageToDiskTest {
    @get:Rule
    val folder = TemporaryFolder()
    /**
     * Started at construction so its URL is ready when the test runs.
     */
    private val server = MockWebServer().apply { start() }

    @After
    fun stop() = server.shutdown()

    @Test
    fun savesTheSharedPageImageAndReportsAFailedResponse() = runBlocking {
        server.enqueue(MockResponse().setBody("PNG-bytes"))
        // The second queued response, a 404, answers the second execute call.
        server.enqueue(MockResponse().setResponseCode(404).setStatus("HTTP/1.1 404 Not Found"))
        val target = File(folder.root, "page.png")

        // The + in the path is served like any other character, and the body lands in page.png.
        val saved = DownloadImageToDisk().execute(server.url("/crop/2/p+34.png").toString(), target)
        assertEquals(Uri.fromFile(target), saved.getOrThrow())
        assertEquals("PNG-bytes", target.readText())

        val missing = DownloadImageToDisk().execute(server.url("/crop/3.png").toString(), File(folder.root, "other.png"))
        val error = missing.exceptionOrNull()
        // The exception message carries the status as "Response code: 404".
        assertTrue(error is NetworkResponseFailureException && "Response code: 404" in error.message!!)
        // The failed download leaves no file at its target.
        assertFalse(File(folder.root, "other.png").exists())
    }
}
