/*
 * Gets the time through getTimeValue and tests its Long form with isBetween(lower, upper); a
 * missing time gives false.
 */
package com.welredor.queryengine.queries

internal class PredicatesTimeBetween1(
    private val predicates: Predicates,
    private val lower: Number,
    private val upper: Number
) : (Any?) -> Boolean {
  override fun invoke(p1: Any?): Boolean {
    return predicates.getTimeValue(p1)?.let {timeValue ->
      predicates.isBetween(lower.toLong(), upper.toLong())(timeValue.toLong())
    } ?: false
  }
}
