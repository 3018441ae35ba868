package com.welredor.queryengine.state

/**
 * Always wraps f's result in Value, even null, never NoValue or Error.
 */
class ExtendedAlgebraMap2(
  private val f: (Any?, Any?) -> Any?,
) : (Any?, Any?) -> Value<Any?> by ({ a1, a2 -> Value(f(a1, a2)) })
