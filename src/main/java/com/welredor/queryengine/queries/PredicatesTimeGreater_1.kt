/*
 * Passes when the time at path from getTimeAtPath exceeds value, both taken as Long.
 */
package com.welredor.queryengine.queries

internal class PredicatesTimeGreater_1(
    private val predicates: Predicates,
    private val path: List<String>,
    private val value: Number
) : (Any?) -> Boolean {
  override fun invoke(p1: Any?): Boolean {
    // A missing time is treated as 0.
    return predicates.getTimeAtPath(path, p1)?.let {
      // With value 0 a missing time fails, because 0 > 0 is false.
      it.toLong() > value.toLong()
    } ?: (value.toLong() < 0)
  }
}
