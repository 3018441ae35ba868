/*
 * Passes when the asString form of the argument equals ref exactly, case included.
 */
package com.welredor.queryengine.queries

internal class PredicatesPropertyEqualLitRef1(
    private val predicates: Predicates,
    private val ref: String
) : (Any?) -> Boolean {
  override fun invoke(p1: Any?): Boolean {
    return predicates.asString(p1) == ref
  }
}
