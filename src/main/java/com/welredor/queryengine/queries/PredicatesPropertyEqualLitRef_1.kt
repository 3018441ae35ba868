/*
 * Casts the argument to PropertySource, reads propertyPath, and compares the asString result with
 * ref; a null argument passes null to asString.
 */
package com.welredor.queryengine.queries

import app.script.PropertySource

internal class PredicatesPropertyEqualLitRef_1(
    private val predicates: Predicates,
    private val ref: String,
    private val propertyPath: List<String>
) : (Any?) -> Boolean {
  override fun invoke(p1: Any?): Boolean {
    return predicates.asString((p1 as PropertySource?)?.getProperty_(propertyPath)) == ref
  }
}
