/*
 * Covers n consecutive tuple slots; withN gives a copy with another n.
 */
package com.welredor.queryengine.state

interface Aggregate {
    val n: Int

    fun withN(n: Int): Aggregate
}
