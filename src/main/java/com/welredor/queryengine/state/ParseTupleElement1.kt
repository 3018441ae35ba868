/*
 * A missing tuple element gives an empty result, not a failure.
 */
package com.welredor.queryengine.state

// parseTupleElement
internal object ParseTupleElement1 : () -> Result<NumberValue> {
  override fun invoke(): Result<NumberValue> =
    ResultEmpty
}
