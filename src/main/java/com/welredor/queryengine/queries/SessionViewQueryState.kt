/*
 * Holds an optional identifier together with an untyped value, compared by data-class equality.
 */
package com.welredor.queryengine.queries

public data class SessionViewQueryState(
  val uuid: String?,
  val m: Any?
)
