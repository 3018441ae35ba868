package com.welredor.queryengine.state

/**
 * Always wraps f's result, which must not be null, in Value, never NoValue or Error.
 */
class ExtendedAlgebraMap2(
  private val f: (Any?, Any?) -> Any?,
) : (Any?, Any?) -> Value by ({ a1, a2 -> Value(f(a1, a2) as Any) })
