/*
 * Writes the count-limit's limit as a JSON string, and a null limit is written as the empty string
 * instead of JsonNull.
 */
package com.welredor.queryengine.state

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

// serializeTranslateStringGroup
internal object SerializeTranslateStringGroupCutoff4 : (CountLimit) -> JsonElement? {
  override fun invoke(input: CountLimit): JsonElement? =
    run {
      JsonPrimitive(
        input.limit as String? ?: "",
      )
    }
}
