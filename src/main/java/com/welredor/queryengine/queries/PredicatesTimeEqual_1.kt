/*
 * Looks up the time at path with getTimeAtPath and passes when both truncate to the same Long; a
 * missing time fails.
 */
package com.welredor.queryengine.queries

internal class PredicatesTimeEqual_1(
    private val predicates: Predicates,
    private val path: List<String>,
    private val value: Number
) : (Any?) -> Boolean {
  override fun invoke(p1: Any?): Boolean {
    return predicates.getTimeAtPath(path, p1)?.let {
      it.toLong() == value.toLong()
    } ?: false
  }
}
