package com.welredor.android.debug

import androidx.annotation.RestrictTo
import com.welredor.android.event.db.model.EventEntity
import java.util.Date

/**
 * Represents an event that has been tracked but not yet sent to the API
 * @param name The event name
 * @param time The time the event occurred
 * @param viewId The view that tracked the event. May be null
 * @param properties Event properties that were tracked
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
data class EventTracked internal constructor(
    override val name: String,
    override val time: Date,
    override val viewId: String?,
    override val properties: Map<String, Any>
) : Event {

    companion object {
        /**
         * Builds the debug record from a stored event not yet sent. viewId is filled from the
         * entity's visitId; the other fields are copied unchanged.
         */
        internal fun from(event: EventEntity) = EventTracked(
            name = event.name,
            time = event.time,
            viewId = event.visitId,
            properties = event.properties
        )
    }
}
