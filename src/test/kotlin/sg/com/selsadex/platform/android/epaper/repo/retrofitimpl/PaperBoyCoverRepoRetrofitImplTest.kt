/*
 * Drives PaperBoyCoverRepoRetrofitImpl against a MockWebServer to check archive-list and
 * reader-link decoding, and which exception type each failure becomes. The server answers in
 * enqueue order, so each test queues one reply per repo call, in the order the calls are made. The
 * repo is built from a PaperBoyConfig holding the server's root URL and an API key, which appears
 * on requests as the x-api-key header.
 */
package sg.com.selsadex.platform.android.epaper.repo.retrofitimpl

import app.cache.CacheControlInterceptor
import app.issues.PaperBoyConfig
import issues.ArchiveSuccess
import issues.ArchivesError
import issues.IssueItem
import issues.IssueLink
import issues.IssueUrlError
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import sg.com.selsadex.platform.android.epaper.repo.DecodingException
import sg.com.selsadex.platform.android.epaper.repo.MissingDataException
import sg.com.selsadex.platform.android.epaper.repo.NetworkException

class PaperBoyCoverRepoRetrofitImplTest {
    /**
     * The server is started at construction because the repo field below reads its URL during
     * initialisation. It must therefore stay declared first.
     */
    private val server = MockWebServer().apply { start() }
    private val repo = PaperBoyCoverRepoRetrofitImpl(
        PaperBoyConfig(server.url("/").toString(), "key-1", emptyList()),
        CacheControlInterceptor(),
    )

    @After
    fun stop() = server.shutdown()

    /**
     * Queues one response with the given HTTP status and body.
     */
    private fun reply(code: Int, body: String) = server.enqueue(MockResponse().setResponseCode(code).setBody(body))

    @Test
    fun listsTheArchiveAndGivesTheReaderLinkOfAnIssue() = runBlocking {
        reply(200, """{"code":200,"responseData":{"issues":[
            {"id":7,"publishedDate":"2024-05-01","coverImageUri":"https://cdn/7.jpg"},
            {"id":8,"publishedDate":"2024-05-02"}]}}""")
        // This second reply is what the later getIssueUrl call receives.
        reply(200, """{"code":200,"data":{"issue":{"id":8,"readerUrl":"https://reader/8"}}}""")

        val archive = repo.getArchives("tm") as ArchiveSuccess
        // The expected Date values are parsed with the same day pattern as the publishedDate
        // strings, so the comparison is by calendar day.
        val day = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        assertEquals(
            listOf(IssueItem(7, day.parse("2024-05-01")!!, "https://cdn/7.jpg"), IssueItem(8, day.parse("2024-05-02")!!, null)),
            archive.issues,
        )
        val link = repo.getIssueUrl("tm", 8) as IssueLink
        assertEquals(8 to "https://reader/8", link.issueNumber to link.issueUrl)

        // Requests are taken in the order they were made: first the archive, then the reader.
        val archiveRequest = server.takeRequest()
        assertEquals("/epaper/cue/archive/tm?platform=android", archiveRequest.path)
        // The key from PaperBoyConfig is sent as the x-api-key header.
        assertEquals("key-1", archiveRequest.getHeader("x-api-key"))
        assertEquals("/epaper/cue/reader/tm/8?platform=android", server.takeRequest().path)
    }

    @Test
    fun archiveErrorsCarryTheServerMessageOrTheDecodingFault() = runBlocking {
        // Three replies, one each for the three getArchives calls below.
        reply(403, """{"code":403,"message":"Forbidden pub"}""")
        reply(200, """{"code":200}""")
        reply(200, """{"code":200,"responseData":{"issues":[]},"extra":1}""")

        val refused = (repo.getArchives("tm") as ArchivesError).exception
        // The 403 reply becomes a DecodingException that carries the server's message, "Forbidden
        // pub".
        assertTrue(refused is DecodingException && refused.message == "Forbidden pub")
        // A 200 reply without responseData becomes a MissingDataException.
        assertTrue((repo.getArchives("tm") as ArchivesError).exception is MissingDataException)
        // An unknown key in the archive body is ignored.
        assertEquals(emptyList<IssueItem>(), (repo.getArchives("tm") as ArchiveSuccess).issues)
    }

    @Test
    fun readerErrorsKeepTheStatusAndMessage() = runBlocking {
        // Five replies, one each for the five getIssueUrl calls below, in order.
        reply(401, """{"code":401,"message":"Token expired","extra":true}""")
        reply(500, "oops")
        reply(200, """{"code":404,"message":"No issue"}""")
        reply(200, """{"code":200,"data":{"issue":{"id":3}}}""")
        reply(200, "<html>Maintenance</html>")

        val expired = (repo.getIssueUrl("tm", 1) as IssueUrlError).exception as NetworkException
        // The 401 keeps both the body's message and the HTTP status in the NetworkException.
        assertEquals("Token expired" to 401, expired.message to expired.errorCode)
        // A 500 with a non-JSON body still yields a NetworkException with error code 500.
        assertEquals(500, ((repo.getIssueUrl("tm", 1) as IssueUrlError).exception as NetworkException).errorCode)
        val notFound = (repo.getIssueUrl("tm", 1) as IssueUrlError).exception as NetworkException
        // HTTP 200 with code 404 in the body is a failure too. Its message is prefixed, giving
        // "Error code: 404, No issue".
        assertEquals("Error code: 404, No issue" to 404, notFound.message to notFound.errorCode)
        // An issue with no readerUrl becomes a MissingDataException.
        assertTrue((repo.getIssueUrl("tm", 1) as IssueUrlError).exception is MissingDataException)
        // An HTML body on a 200 reply becomes a DecodingException.
        assertTrue((repo.getIssueUrl("tm", 1) as IssueUrlError).exception is DecodingException)
    }
}
