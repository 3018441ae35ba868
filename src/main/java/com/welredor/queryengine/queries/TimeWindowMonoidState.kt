/*
 * Holds an optional count together with a map of named values, compared by data-class equality.
 */
package com.welredor.queryengine.queries

public data class TimeWindowMonoidState(
  val n: Long?,
  val m: Map<String, Any?>
)
