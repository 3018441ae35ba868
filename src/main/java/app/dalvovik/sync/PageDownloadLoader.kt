/*
 * Builds page download data from the API file list, attaching a stored download whose file name
 * matches. It also zips the API pages with the pages stored for a publication and date.
 */
package app.dalvovik.sync

import io.reactivex.Maybe
import lambdas.CapturingFunction
import app.db.PageRepository
import sg.com.selsadex.network.model.FileData
import sg.com.selsadex.dalvovik.models.Data
import sg.com.selsadex.dalvovik.models.PageDownload

class PageDownloadLoader(private val repo: PageRepository) {
    companion object {
        /**
         * A null API file gives null, and matching compares file names only, not checksums.
         */
        fun toData(apiDownload: FileData?, storedDownloads: List<PageDownload>): Data? =
            apiDownload?.let { file ->
                Data(file.filename, file.url, file.checksum).apply {
                    // The last stored download with the same file name wins
                    storedDownloads.forEach { stored ->
                        if (file.filename == stored.filename) download = stored
                    }
                }
            }
    }

    /**
     * Maybe.zip emits only if both sources emit, so an empty stored-pages Maybe makes the result
     * complete empty.
     */
    fun loadPages(publication: String, date: String, apiPages: List<FileData>) =
        Maybe.zip(Maybe.just(apiPages), repo.observePages(publication, date), CapturingFunction(25, publication, this))
}
