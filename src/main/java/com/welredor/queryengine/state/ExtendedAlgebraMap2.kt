package com.welredor.queryengine.state

/**
 * Always wraps function's result, which must not be null, in Value, never NoValue or Error.
 */
class ExtendedAlgebraMap2(
  private val function: (Any?, Any?) -> Any?,
) : (Any?, Any?) -> Value by ({ a1, a2 -> Value(function(a1, a2) as Any) })
