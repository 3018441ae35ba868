/*
 * Multiplication aggregate with a count and an optional bound; withN copies it with a new count.
 */
package com.welredor.queryengine.state

internal data class Mul(override val n: Int, override val bound: NumberValue?) :
  BoundedCommand {
  override fun withN(count: Int): Aggregate = copy(n = count)
}
