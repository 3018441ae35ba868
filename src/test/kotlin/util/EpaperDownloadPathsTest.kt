/*
 * Checks createDownloadRequestFromData. With baseDownloadUrl set to "/data/files", a TM page dated
 * 20240105 goes into /data/files/epaper/pdf/TM/20240105/ and keeps its url, filename and checksum.
 */
package util

import org.junit.Assert.assertEquals
import org.junit.Test
import sg.com.selsadex.dalvovik.models.Data
import sg.com.selsadex.dalvovik.models.DownloadRequest

class EpaperDownloadPathsTest {

    @Test
    fun anEditionsPageIsDownloadedIntoTheFolderOfItsPublicationAndDate() {
        baseDownloadUrl = "/data/files"
        val page = Data(filename = "TM_20240105_A1.pdf", url = "https://example.invalid/A1.pdf", checksum = "c1")

        val request = createDownloadRequestFromData(page, "TM", "20240105")

        assertEquals(
            DownloadRequest("TM", "20240105", page.url, "/data/files/epaper/pdf/TM/20240105/", page.filename, "c1"),
            request
        )
    }
}
