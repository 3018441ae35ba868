/*
 * Passes when the time at path from getTimeAtPath is at most value, both taken as Long.
 */
package com.welredor.queryengine.queries

internal class PredicatesTimeLessEqual_1(
    private val predicates: Predicates,
    private val path: List<String>,
    private val value: Number
) : (Any?) -> Boolean {
  override fun invoke(p1: Any?): Boolean {
    // A missing time is treated as 0.
    return predicates.getTimeAtPath(path, p1)?.let {
      // With value 0 a missing time passes, because 0 <= 0 holds.
      it.toLong() <= value.toLong()
    } ?: (value.toLong() >= 0)
  }
}
