package com.welredor.android.event.db.model

import java.util.Date

/**
 * A tracked event as it is kept: [visitId] is the view that tracked it.
 */
data class EventEntity(
    val id: Long = 0,
    val name: String,
    val time: Date,
    val visitId: String?,
    val properties: Map<String, Any>
)
