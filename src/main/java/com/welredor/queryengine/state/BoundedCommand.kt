package com.welredor.queryengine.state

/** The cap of a bounded command: combined slot values never exceed it. */
typealias Bound = NumberValue

/**
 * A primitive command (Add, Mul) whose combined values may be capped by a bound.
 */
interface BoundedCommand : Aggregate {
    val bound: Bound?
}
