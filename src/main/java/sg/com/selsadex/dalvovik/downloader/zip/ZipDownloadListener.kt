/*
 * Relays download-engine callbacks for zip downloads to a typed listener, after writing each new
 * status to the zip repository. Only ids present in the downloads map reach the listener; other
 * ids only touch the repository. When a state change maps to COMPLETED, the archive is unpacked
 * off the main thread, and the result goes to the holder's listener through ChainedObserver
 * instead of onStatusChanged.
 */
package sg.com.selsadex.dalvovik.downloader.zip

import callbacks.DownloadListener
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import app.db.ZipRepository
import sg.com.selsadex.download.domains.enums.STATE
import sg.com.selsadex.dalvovik.domains.enums.Status
import sg.com.selsadex.dalvovik.models.ZipDownload
import app.download.state.ShareConstants
import app.observers3.ChainedObserver
import app.util5.AppUtils

class ZipDownloadListener(private val repo: ZipRepository, private val listener: downloads.DownloadListener<ZipDownload>, private val usecase: ZipListenerHolder) : DownloadListener {

    /**
     * Filled by ZipDownloader.downloadZip for each started download, keyed by download id; this
     * class never removes entries.
     */
    val downloads = HashMap<String, ZipDownload>()

    override fun onProgress(downloadedBytes: Long, totalBytes: Long, downloadId: String) {
        downloads[downloadId]?.run {
            listener.onProgress(this, downloadedBytes, totalBytes)
        }
    }

    override fun onError(downloadId: String, throwable: Throwable) {
        // Runs on the calling thread, unlike onComplete, which moves its status write to the io
        // scheduler.
        repo.updateStatus(downloadId, Status.FAIL)

        downloads[downloadId]?.run {
            listener.onError(this, throwable)
        }
    }

    override fun onComplete(downloadId: String) {
        // The write is asynchronous and its errors are only printed, so onDownloadFinished below
        // can fire before ON_GOING is stored.
        Completable.fromAction { repo.updateStatus(downloadId, Status.ON_GOING) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
            }) {
                it.printStackTrace()
            }

        downloads[downloadId]?.run {
            listener.onDownloadFinished(this)
        }
    }

    override fun onStateChanged(downloadId: String, state: STATE) {
        // The mapped status is stored even for ids missing from the map.
        val status = ShareConstants.toStatus(state)
        repo.updateStatus(downloadId, status)

        downloads[downloadId]?.let {
            // A completed download reports through ChainedObserver after extraction, not through
            // onStatusChanged.
            if (status == Status.COMPLETED) {
                // Unpack the finished archive into its folder, then drop the archive file.
                Single.just(it)
                    .map { download ->
                        val file = File(download.folderPath, download.filename)
                        // If unzipping throws, the archive is not deleted and ChainedObserver
                        // receives the error instead of the download.
                        AppUtils.unzipFile(file.absolutePath, download.folderPath)
                        file.deleteRecursively()
                        download
                    }
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ChainedObserver(usecase.listener, it))
            } else {
                listener.onStatusChanged(it, status)
            }
        }
    }
}
