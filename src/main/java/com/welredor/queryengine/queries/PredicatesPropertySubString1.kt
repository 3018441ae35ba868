package com.welredor.queryengine.queries


internal class PredicatesPropertySubString1(
    private val predicates: Predicates,
    private val sub: String?
) : (Any?) -> Boolean {
  /**
   * Tests the input's own string value, with no property path lookup.
   */
  override fun invoke(p1: Any?): Boolean {
    // false when sub or the property's string value is missing
    return sub?.let {
      predicates.asString(p1)?.let { value ->
          value.contains(it, ignoreCase = true)
      }
    } ?: false
  }
}
