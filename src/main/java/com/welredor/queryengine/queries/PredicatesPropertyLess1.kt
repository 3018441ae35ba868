/*
 * Casts both arguments to Number and tests p1 < p2 as doubles.
 */
package com.welredor.queryengine.queries

internal object PredicatesPropertyLess1 : (Any?, Any?) -> Boolean {
  override fun invoke(p1: Any?, p2: Any?): Boolean {
    return (p1 as Number).toDouble() < (p2 as Number).toDouble()
  }
}
