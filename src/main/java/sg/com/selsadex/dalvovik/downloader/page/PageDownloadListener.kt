/*
 * Turns the download module's tag-keyed events into repository writes and forwards the matching
 * PageDownload to downloadCallback. Each write runs as a fire-and-forget Completable on the io
 * scheduler with errors dropped, so the forward happens without waiting for the write. An event
 * whose tag is missing from downloads still updates the repository but is not forwarded.
 */
package sg.com.selsadex.dalvovik.downloader.page

import app.db.PageRepository
import app.download.state.ShareConstants
import callbacks.DownloadListener
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import sg.com.selsadex.download.domains.enums.STATE
import sg.com.selsadex.dalvovik.domains.enums.Status
import sg.com.selsadex.dalvovik.models.PageDownload
import java.util.HashMap

/**
 * PageDownloadListener
 *
 * Converts callback events from the download module into database
 * updates and forwards them to the page download callback.
 */
class PageDownloadListener(
    private val repository: PageRepository,
    private val downloadCallback: downloads.DownloadListener<PageDownload>,
) : DownloadListener {

    /**
     * Filled by PageDownloader.download, which stores each successful download under its
     * downloadId.
     */
    val downloads = HashMap<String, PageDownload>()

    override fun onProgress(written: Long, total: Long, tag: String) {

        downloads[tag]?.let {
            downloadCallback.onProgress(it, written, total)
        }
    }

    override fun onError(tag: String, throwable: Throwable) {
        Completable.fromAction { repository.updateStatus(tag, Status.FAIL) }.subscribeOn(Schedulers.io()).subscribe({}, {})

        downloads[tag]?.let {
            downloadCallback.onError(it, throwable)
        }
    }

    override fun onComplete(tag: String) {
        // A finished download's row is deleted instead of getting a final status; observeOn only
        // moves the empty callbacks to the main thread.
        Completable.fromAction { repository.delete(tag) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, {})

        downloads[tag]?.let {
            downloadCallback.onDownloadFinished(it)
        }
    }

    override fun onStateChanged(tag: String, state: STATE) {
        val status = ShareConstants.toStatus(state)

        Completable.fromAction { repository.updateStatus(tag, status) }.subscribeOn(Schedulers.io()).subscribe({}, {})

        downloads[tag]?.let {
            downloadCallback.onStatusChanged(it, status)
        }
    }
}
