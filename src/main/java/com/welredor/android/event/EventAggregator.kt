package com.welredor.android.event

import com.welredor.android.event.db.model.EventEntity
import io.reactivex.r_2

interface EventAggregator {
    val events: r_2
    fun trackEdgeOnlyEvent(eventEntity: EventEntity)
}
