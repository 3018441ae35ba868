/*
 * Tests p1 > p2 as doubles; a null or non-Number argument throws.
 */
package com.welredor.queryengine.queries

internal object PredicatesPropertyGreater_1 : (Any?, Any?) -> Boolean {
  override fun invoke(p1: Any?, p2: Any?): Boolean {
    return (p1 as Number).toDouble() > (p2 as Number).toDouble()
  }
}
