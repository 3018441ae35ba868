/*
 * Writes the window's key as a JSON number, and a null key gives JsonNull rather than leaving the
 * field out.
 */
package com.welredor.queryengine.state

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

// serializeTranslateNumberGroup
internal object SerializeTranslateNumberGroupCutoff2 : (Windowed) -> JsonElement? {
  override fun invoke(input: Windowed): JsonElement? =
    run {
      JsonPrimitive(
        (input.key as NumberValue?)?.number,
      )
    }
}
