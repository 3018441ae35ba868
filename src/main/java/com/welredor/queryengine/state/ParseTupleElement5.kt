/*
 * An object in a tuple slot always fails with a fixed message, so only numbers produce a value.
 */
package com.welredor.queryengine.state

import kotlinx.serialization.json.JsonObject

// parseTupleElement
internal object ParseTupleElement5 : (JsonObject) -> Result<NumberValue> {
  override fun invoke(input: JsonObject): Result<NumberValue> =
    ResultException("{object}")
}
