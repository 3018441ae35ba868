/*
 * An array in a tuple slot always fails with a fixed message and is not parsed.
 */
package com.welredor.queryengine.state

import kotlinx.serialization.json.JsonArray

// parseTupleElement
internal object ParseTupleElement4 : (JsonArray) -> Result<NumberValue> {
  override fun invoke(input: JsonArray): Result<NumberValue> =
    ResultException("{Array}")
}
