/*
 * Passes when the asString form of the argument differs from ref; a null result always passes.
 */
package com.welredor.queryengine.queries

internal class PredicatesPropertyNotEqualLitRef1(
    private val predicates: Predicates,
    private val ref: String
) : (Any?) -> Boolean {
  override fun invoke(p1: Any?): Boolean {
    return predicates.asString(p1) != ref
  }
}
