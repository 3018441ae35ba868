/*
 * Stateless predicate that passes only a null argument.
 */
package com.welredor.queryengine.queries

internal object PredicatesPropertyContains_Compare5 : (Any?) -> Boolean {
  override fun invoke(p1: Any?): Boolean {
    return p1 == null
  }
}
