/*
 * Starts a page file download off the main thread and records the download manager's result for
 * each page path.
 */
package sg.com.selsadex.appbt.views.bnavigation.epaper.detail

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.HashMap
import sg.com.selsadex.dalvovik.downloader.page.PageDownloader
import sg.com.selsadex.dalvovik.main.DalvoVikComponent
import sg.com.selsadex.dalvovik.models.PageDownload

class PdfDownloader(
    private val dalvoVik: DalvoVikComponent,
    private val pageDownloader: PageDownloader
) {

    private val activeDownloads = HashMap<String, Int>()
    var lastFolder: String = ""

    fun downloadPage(download: PageDownload) {
        // The absolute folder-plus-file path is the key, so asking again for the same file
        // overwrites its earlier result.
        val pageId = File(download.folderPath, download.filename).absolutePath

        val listenerHub = dalvoVik.downloadManager.value
        // The download call runs on the io scheduler, and the map is written on the main thread.
        Single.just(pageId)
            .map { listenerHub.downloadPage(pageId) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { result -> activeDownloads[pageId] = result }
    }

}
