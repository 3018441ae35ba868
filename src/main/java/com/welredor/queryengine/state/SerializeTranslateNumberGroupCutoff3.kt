/*
 * Writes the unique-limit's limit as a JSON number; a null limit becomes JsonNull, and a limit
 * that is not a NumberValue throws at the cast.
 */
package com.welredor.queryengine.state

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

// serializeTranslateNumberGroup
internal object SerializeTranslateNumberGroupCutoff3 : (UniqueLimit) -> JsonElement? {
  override fun invoke(input: UniqueLimit): JsonElement? =
    run {
      JsonPrimitive(
        (input.limit as NumberValue?)?.number,
      )
    }
}
