/*
 * Downloads the PDF named by the last path segment of a URL as soon as the view model is built. It
 * reports through one LiveData in two ways: a listener registered in the downloader's hub under a
 * per-instance tag, and an Rx subscription that wraps each emitted PageDownload. onCleared
 * disposes the subscription and unregisters the listener.
 */
package sg.com.selsadex.appbt.views.urlPdf

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.storage.DirectoryPaths
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import sg.com.selsadex.appbt.views.bnavigation.epaper.detail.listeners.DetailDownloadListener
import sg.com.selsadex.download.utils.GlobalDirectory
import sg.com.selsadex.dalvovik.downloader.page.PageDownloader
import sg.com.selsadex.dalvovik.models.DownloadRequest
import java.util.UUID

class UrlPdfViewModel(
    private val pageDownloader: PageDownloader,
    url: String
) : ViewModel() {
    /**
     * Key for this ViewModel's listener in the downloader hub. Each instance uses its own key.
     */
    private val tag = "${this::class.java.name}:${UUID.randomUUID()}"

    /**
     * Written on the main thread in init and in the Rx subscriber.
     */
    val state = MutableLiveData<UrlPdfState>()

    private var downloadDisposable: Disposable? = null

    init {
        // Stays UrlPdfError when the URL has no path segments; a download shows UrlPdfLoading until
        // it reports.
        state.value = UrlPdfError()
        // The cast lets DetailDownloadListener write into the same LiveData that the activity
        // observes.
        @Suppress("UNCHECKED_CAST") val downloadListener = DetailDownloadListener(state as MutableLiveData<Any?>) as downloads.DownloadListener<Any?>
        pageDownloader.downloadListenerHub.listeners.put(tag, downloadListener)
        with(Uri.parse(url).pathSegments) {
            if (isNotEmpty()) {
                val fileId = last()
                val feature = GlobalDirectory.Feature.DOWNLOADS.dirName
                val type = GlobalDirectory.Type.PDF.dirName
                // Gives "<basePath>/<feature dir>/<type dir>" as the target folder.
                val baseUrl = listOf(DirectoryPaths.basePath, feature, type).joinToString("/")
                val downloadRequest = DownloadRequest("", "", url, baseUrl, fileId, "")
                state.value = UrlPdfLoading()
                // Downloads on the io scheduler and delivers on the main thread, because
                // state.value may only be set there.
                downloadDisposable = pageDownloader.download(downloadRequest)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { pageDownload -> state.value = DownloadFailedState(pageDownload) }
            }
        }
    }

    /**
     * Stops result delivery and removes this instance's listener from the hub.
     */
    override fun onCleared() {
        downloadDisposable?.dispose()
        pageDownloader.downloadListenerHub.listeners.remove(tag)
        super.onCleared()
    }
}
