/*
 * Sends current and total byte counts to every listener, iterating over a copied map.
 */
package sg.com.selsadex.download.main.downloaders.handlers

internal fun ListenerHandler.notifyProgress(downloadId: String, current: Long, total: Long) =
    listener.listeners().toMap().forEach { (_, listeners) ->
        listeners.onProgress(current, total, downloadId)
    }
