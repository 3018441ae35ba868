package com.welredor.android

import com.welredor.android.context.ClientInfo

/**
 * Tracks an event in the context of a view: the client's page and the view id travel with it.
 */
internal interface ContextualEventTracker {
    fun track(
        name: String,
        properties: EventProperties?,
        clientInfo: ClientInfo,
        viewId: ViewId?,
        type: EventType = EventType.DEFAULT
    )
}
