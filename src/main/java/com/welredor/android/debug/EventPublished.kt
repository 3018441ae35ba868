package com.welredor.android.debug

import androidx.annotation.RestrictTo
import com.welredor.android.event.db.model.EventEntity
import java.util.Date

/**
 * Represents an event that has been successfully sent the API
 * @param name The event name
 * @param time The time the event occurred
 * @param viewId The view that tracked the event. May be null
 * @param properties Event properties that were tracked
 * @param serverResponse Response from the server
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
data class EventPublished internal constructor(
    override val name: String,
    override val time: Date,
    override val viewId: String?,
    override val properties: Map<String, Any>,
    val serverResponse: ServerResponse
) : Event {

    companion object {
        /**
         * Builds the debug record from a stored event and the server's reply. viewId is filled
         * from the entity's visitId, and the other fields are copied across unchanged.
         */
        internal fun from(event: EventEntity, serverResponse: ServerResponse) = EventPublished(
            name = event.name,
            time = event.time,
            viewId = event.visitId,
            properties = event.properties,
            serverResponse = serverResponse
        )
    }
}
