/*
 * Ties one download Request to one PodcastData. It matches callbacks against request.id, logs
 * progress, and on the state with ordinal 3 stores the built file path and passes the data to the
 * presenter. It unregisters the podcast's listener from the storage service on matching errors, on
 * that state, and on every onComplete.
 */
package sg.com.selsadex.podcast.download

import callbacks.DownloadListener
import podcast.PodcastData
import sg.com.selsadex.podcast.download.PodcastDownloadResult
import sg.com.selsadex.download.domains.enums.STATE
import sg.com.selsadex.download.models.Request
import app.storage2.AppStorageService
import java.io.File

class PodcastDownloadListener(
    val request: Request,
    val podcastData: PodcastData,
    val presenter: PodcastDownloadResult,
    val repository: AppStorageService
) : DownloadListener {

    override fun onProgress(current: Long, total: Long, downloadId: String) {
        if(downloadId == request.id) {
            presenter.logger.logTiming(current, total, podcastData.podcastId)
        }
    }

    /**
     * Reports the throwable for any download id. The listener is removed only when the id matches
     * this request.
     */
    override fun onError(downloadId: String, throwable: Throwable) {
        presenter.logger.let {
            it.reportException(throwable)
        }
        if(downloadId == request.id) {
            repository.removeListener(podcastData.podcastId)
        }
    }

    /**
     * Removes the listener for any downloadId. The file path is not set here; only the ordinal-3
     * state branch sets it.
     */
    override fun onComplete(downloadId: String) {
        repository.removeListener(podcastData.podcastId)
    }

    override fun onStateChanged(downloadId: String, state: STATE) {
        presenter.logger.let {
            // Branches on the ordinal of the download state
            when(state.ordinal) {
                // The ordinals depend on the declaration order of STATE, so reordering that enum
                // changes which branch runs. Every other ordinal does nothing.
                1 -> {
                    if(downloadId == request.id) {
                        it.logDebug(podcastData.podcastId)
                    }
                }
                3 -> {
                    if(downloadId == request.id) {
                        // If building the path or the presenter call throws, the error is reported
                        // and the listener is still removed below.
                        try {
                            val filePath = File(request.folderPath, request.fileName).absolutePath
                            podcastData.filePath = filePath
                            presenter.onDownloadComplete(podcastData)
                        } catch (e: Throwable) {
                            it.reportException(e)
                        }
                        repository.removeListener(podcastData.podcastId)
                    }
                }
                else -> {}
            }
        }
    }
}
