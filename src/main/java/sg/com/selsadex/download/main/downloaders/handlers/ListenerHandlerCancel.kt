/*
 * Calls onComplete on every registered listener, iterating over a copied map.
 */
package sg.com.selsadex.download.main.downloaders.handlers

internal fun ListenerHandler.cancelListeners(downloadId: String) = listener.listeners().toMap()
    .forEach { (_, listeners) ->
        listeners.onComplete(downloadId)
    }
