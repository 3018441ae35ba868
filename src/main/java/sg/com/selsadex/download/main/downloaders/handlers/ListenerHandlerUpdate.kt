/*
 * Sends the new state to every registered listener, iterating over a copy so callbacks can add or
 * remove listeners.
 */
package sg.com.selsadex.download.main.downloaders.handlers

import sg.com.selsadex.download.domains.enums.STATE

internal fun ListenerHandler.notifyUpdate(downloadId: String, state: STATE) =
    listener.listeners().toMap().forEach { (_, listeners) ->
        listeners.onStateChanged(downloadId, state)
    }
