/*
 * Passes the error to every registered listener, iterating over a copy so listeners may change.
 */
package sg.com.selsadex.download.main.downloaders.handlers

internal fun ListenerHandler.notifyError(downloadId: String, throwable: Throwable) =
    listener.listeners().toMap().forEach { (_, listeners) ->
        listeners.onError(downloadId, throwable)
    }
