/*
 * Compares the time at path from getTimeAtPath with value as Longs, passing when the time is at
 * least value.
 */
package com.welredor.queryengine.queries

internal class PredicatesTimeGreaterEqual_1(
    private val predicates: Predicates,
    private val path: List<String>,
    private val value: Number
) : (Any?) -> Boolean {
  override fun invoke(p1: Any?): Boolean {
    val timeProperty = predicates.getTimeAtPath(path, p1)
    // A missing time is treated as 0.
    return timeProperty?.let {
      // With value -3 a missing time passes, since 0 >= -3.
      it.toLong() >= value.toLong()
    } ?: (value.toLong() <= 0)
  }
}
