/*
 * Supports edition downloads in three ways. It counts the pages in a downloaded PDF file, finds
 * the stored zip download for a publication and date or makes a new idle one, and copies a network
 * cover record into the local cover model.
 */
package app.dalvovik.sync

import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import app.db.ZipRepository
import java.io.File
import sg.com.selsadex.dalvovik.domains.enums.Status
import sg.com.selsadex.dalvovik.models.CoverData
import sg.com.selsadex.dalvovik.models.Data
import sg.com.selsadex.dalvovik.models.ZipDownload

class DownloadCoordinator(private val repo: ZipRepository) {
    /** Opens the downloaded page file at [path] and returns its page count. */
    fun downloadPage(path: String): Int =
        ParcelFileDescriptor.open(File(path), ParcelFileDescriptor.MODE_READ_ONLY).use { PdfRenderer(it).use { it.pageCount } }

    companion object {
        /**
         * Returns the first stored entry that matches both publication and date; a newly made
         * entry is not added to storedDownloads.
         */
        fun findOrCreate(publication: String, date: String, storedDownloads: List<ZipDownload>): ZipDownload =
            storedDownloads.find { it.publication == publication && it.date == date } ?:
            ZipDownload().apply { this.publication = publication; this.date = date; status = Status.IDLE }

        /**
         * The thumbnail and cover image stay null when the network record lacks them; otherwise
         * each copies file name, URL and checksum into a Data.
         */
        fun toCoverData(apiCover: sg.com.selsadex.network.model.CoverData, publication: String): CoverData =
            CoverData().apply {
                this.publication = publication
                date = apiCover.date
                pageName = apiCover.pageName
                thumbnailData = apiCover.thumbnailData?.let{Data(it.filename,it.url,it.checksum)}
                coverImage = apiCover.coverImage?.let{Data(it.filename,it.url,it.checksum)}
            }
    }
}
