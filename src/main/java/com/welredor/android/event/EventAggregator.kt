/*
 * Contract exposing a stream of event entities and accepting edge-only events to track.
 */
package com.welredor.android.event

import com.welredor.android.event.db.model.EventEntity
import io.reactivex.Observable

interface EventAggregator {
    val events: Observable<EventEntity>
    fun trackEdgeOnlyEvent(eventEntity: EventEntity)
}
