/*
 * Bounded command with count n, one by default, and an optional bound.
 */
package com.welredor.queryengine.state

data class Add(override val n: Int = 1, override val bound: Bound? = null) : BoundedCommand {
    override fun withN(n: Int): Aggregate = this.copy(n = n)
}
