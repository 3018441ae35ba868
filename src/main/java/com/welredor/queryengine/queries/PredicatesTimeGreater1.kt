/*
 * Passes when getTimeValue yields a time whose Long form exceeds value's; a missing time fails.
 */
package com.welredor.queryengine.queries

internal class PredicatesTimeGreater1(
    private val predicates: Predicates,
    private val value: Number
) : (Any?) -> Boolean {
  override fun invoke(p1: Any?): Boolean {
    return predicates.getTimeValue(p1)?.let {
      it.toLong() > value.toLong()
    } ?: false
  }
}
