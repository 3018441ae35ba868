package com.welredor.queryengine.state

/**
 * The aggregates that combine a node's tuple slots, each covering n slots in order.
 */
data class PrimitiveCommands(val commands: List<Aggregate>)
