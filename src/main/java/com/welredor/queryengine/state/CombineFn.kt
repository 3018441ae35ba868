package com.welredor.queryengine.state

/**
 * Keeps the larger value of its n slots, whether events are appended or replicas joined.
 */
data class CombineFn(override val n: Int) : Aggregate {
    override fun withN(n: Int): Aggregate = copy(n = n)
}
