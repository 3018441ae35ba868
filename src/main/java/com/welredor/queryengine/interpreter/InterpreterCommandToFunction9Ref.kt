/*
 * Adapts allPredicates to a function over a property and its matches. Because this is a data
 * class, instances that wrap equal predicates compare equal.
 */
package com.welredor.queryengine.interpreter

import com.welredor.queryengine.queries.Predicates
import com.welredor.queryengine.queries.PropertyIdentifier

internal data class InterpreterCommandToFunction9Ref(
  private val predicates: Predicates
) : (PropertyIdentifier, List<Any?>) -> Any? {
  override fun invoke(
    property: PropertyIdentifier,
    matches: List<Any?>
  ): Any? = predicates.allPredicates(property, matches)
}
