package com.welredor.queryengine.state

// parseTupleElement
internal object ParseTupleElement1 : () -> Result<Aggregate2> {
  /**
   * A missing element yields ResultEmpty, not an error, so callers must handle empty.
   */
  override fun invoke(): Result<Aggregate2> =
    ResultEmpty
}
