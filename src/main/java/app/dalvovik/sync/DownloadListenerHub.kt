/*
 * Fans each download callback out to every listener registered in the map, passing the source,
 * status, progress or error through unchanged.
 */
package app.dalvovik.sync

import downloads.DownloadListener
import java.util.concurrent.ConcurrentHashMap
import sg.com.selsadex.dalvovik.domains.enums.Status

class DownloadListenerHub : DownloadListener<Any?> {
    /**
     * Any object can be a key, so registering again under the same key replaces the earlier
     * listener; the concurrent map allows adds and removals while a callback iterates.
     */
    val listeners = ConcurrentHashMap<Any, DownloadListener<Any?>>()

    override fun onStatusChanged(source: Any?, status: Status) = listeners.forEach {
        it.value.onStatusChanged(source, status) }

    override fun onProgress(dalvoVikDownload: Any?, progress: Long, total: Long) = listeners.forEach {
        it.value.onProgress(dalvoVikDownload, progress, total) }

    override fun onDownloadFinished(dalvoVikDownload: Any?) = listeners.forEach {
        it.value.onDownloadFinished(dalvoVikDownload) }

    override fun onError(source: Any?, cause: Throwable) = listeners.forEach {
        it.value.onError(source, cause) }
}
