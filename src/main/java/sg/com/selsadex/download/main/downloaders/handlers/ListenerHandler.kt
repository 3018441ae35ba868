/*
 * Forwards download events (cancellation, errors, progress and state changes) to every
 * DownloadListener held in the listener's target map, on the main dispatcher. Each public method
 * only launches a coroutine in the handler's scope. That coroutine then walks a copy of the map's
 * values, so listeners added or removed during delivery do not disturb the loop.
 */
package sg.com.selsadex.download.main.downloaders.handlers

import app.data.AppListener
import callbacks.DownloadListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import sg.com.selsadex.download.domains.enums.STATE
import kotlin.coroutines.CoroutineContext

/**
 * listener.target must be a HashMap<String, DownloadListener>, or the cast in listeners() throws
 * inside the launched coroutine.
 */
class ListenerHandler(internal val listener: AppListener) {
    private val mainContext: CoroutineContext by lazy { Dispatchers.Main }
    private val ioContext: CoroutineContext by lazy { Dispatchers.IO }
    /**
     * The scope is never cancelled here, so it lives as long as this handler.
     */
    private val scope: CoroutineScope = CoroutineScope(mainContext)

    /**
     * Cancellation is reported as STATE.IDLE through onStateChanged.
     */
    fun cancel(downloadId: String) {
        scope.launch {
            cancelListeners(downloadId)
        }
    }

    fun error(exception: Exception, downloadId: String) {
        scope.launch {
            notifyError(downloadId, exception)
        }
    }

    /**
     * The arguments reach onProgress in the same order, e.g. progress(2048, 4096, "a") calls
     * onProgress(2048, 4096, "a").
     */
    fun progress(downloaded: Long, total: Long, downloadId: String) {
        scope.launch {
            notifyProgress(downloadId, downloaded, total)
        }
    }

    fun update(downloadId: String, state: STATE) {
        scope.launch {
            notifyUpdate(downloadId, state)
        }
    }

    /** The listeners registered by tag (AppStorageService.addListener). */
    private fun listeners(): List<DownloadListener> =
        (listener.target as HashMap<String, DownloadListener>).values.toList()

    /** A cancelled download is removed, so its listeners see it idle again. */
    private fun cancelListeners(downloadId: String) =
        listeners().forEach { it.onStateChanged(downloadId, STATE.IDLE) }

    private fun notifyError(downloadId: String, exception: Exception) =
        listeners().forEach { it.onError(downloadId, exception) }

    private fun notifyProgress(downloadId: String, downloaded: Long, total: Long) =
        listeners().forEach { it.onProgress(downloaded, total, downloadId) }

    private fun notifyUpdate(downloadId: String, state: STATE) =
        listeners().forEach { it.onStateChanged(downloadId, state) }
}
