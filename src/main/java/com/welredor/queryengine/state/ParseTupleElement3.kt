package com.welredor.queryengine.state

// parseTupleElement
internal object ParseTupleElement3 : (NumberValue) -> Result<NumberValue> {
  /**
   * Only a NumberValue element succeeds, and it is passed through unchanged.
   */
  override fun invoke(input: NumberValue): Result<NumberValue> =
    ResultValue(
      value =
        input,
    )
}
