package com.welredor.queryengine.state

// parseTupleElement
internal object ParseTupleElement3 : (Aggregate2) -> Result<Aggregate2> {
  /**
   * Only an Aggregate2 element succeeds, and it is passed through unchanged.
   */
  override fun invoke(input: Aggregate2): Result<Aggregate2> =
    ResultValue(
      value =
        input,
    )
}
