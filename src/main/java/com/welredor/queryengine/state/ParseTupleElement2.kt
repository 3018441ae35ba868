/*
 * A string element fails, with the string itself as the message.
 */
package com.welredor.queryengine.state

// parseTupleElement
internal object ParseTupleElement2 : (String) -> Result<NumberValue> {
  override fun invoke(input: String): Result<NumberValue> =
    ResultException(input)
}
