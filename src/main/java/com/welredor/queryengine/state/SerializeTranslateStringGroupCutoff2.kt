/*
 * Writes the window key as a JSON string, and a null key becomes the empty string rather than
 * JsonNull, unlike the number case.
 */
package com.welredor.queryengine.state

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

// serializeTranslateStringGroup
internal object SerializeTranslateStringGroupCutoff2 : (Windowed) -> JsonElement? {
  override fun invoke(input: Windowed): JsonElement? =
    run {
      JsonPrimitive(
        input.key as String? ?: "",
      )
    }
}
