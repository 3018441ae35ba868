/*
 * Writes the unique-limit's limit as a JSON string, and a null limit is written as the empty
 * string instead of JsonNull.
 */
package com.welredor.queryengine.state

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

// serializeTranslateStringGroup
internal object SerializeTranslateStringGroupCutoff3 : (UniqueLimit) -> JsonElement? {
  override fun invoke(input: UniqueLimit): JsonElement? =
    run {
      JsonPrimitive(
        input.limit as String? ?: "",
      )
    }
}
