/*
 * Holds the raw subexpressions by position, next to a mutable map of their evaluated values keyed
 * by index.
 */
package com.welredor.queryengine.interpreter

import java.util.LinkedHashMap

data class SubexpressionsLookup(
  val unparsed: List<QValue>,
  val parsed: LinkedHashMap<Int, Any?>
)
