/*
 * Reads propertyPath from the argument cast to PropertySource and tests whether its asString form
 * contains sub, ignoring case. A null argument still reaches asString with null.
 */
package com.welredor.queryengine.queries

import app.script.PropertySource

internal class PredicatesPropertySubString_1(
    private val predicates: Predicates,
    private val sub: String?,
    private val propertyPath: List<String>
) : (Any?) -> Boolean {
  override fun invoke(p1: Any?): Boolean {
    val input = p1 as PropertySource?
    // false when sub or the property's string value is missing
    return sub?.let {
      predicates.asString(input?.getProperty_(propertyPath))?.let { value ->
          value.contains(it, ignoreCase = true)
      }
    } ?: false
  }
}
