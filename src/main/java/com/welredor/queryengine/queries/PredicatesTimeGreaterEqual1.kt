/*
 * Passes when getTimeValue yields a time at or above value, both taken as Long; a missing time
 * fails.
 */
package com.welredor.queryengine.queries

internal class PredicatesTimeGreaterEqual1(
    private val predicates: Predicates,
    private val value: Number
) : (Any?) -> Boolean {
  override fun invoke(p1: Any?): Boolean {
    return predicates.getTimeValue(p1)?.let {
      it.toLong() >= value.toLong()
    } ?: false
  }
}
