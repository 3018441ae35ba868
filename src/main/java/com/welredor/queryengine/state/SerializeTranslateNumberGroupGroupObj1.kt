/*
 * Turns an unbounded number group's value map into a JSON object, with each value converted by
 * toJson.
 */
package com.welredor.queryengine.state

import com.welredor.queryengine.state.StateUtils.toJson
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.buildJsonObject

// serializeTranslateNumberGroup
internal object SerializeTranslateNumberGroupGroupObj1 : (Unbounded) -> JsonElement? {
  override fun invoke(input: Unbounded): JsonElement? =
    run {
      buildJsonObject {
        // Each key is written as the text of its number, so 7 becomes "7", and a key that is not a
        // NumberValue throws.
        input.value.entries.forEach { (key, value) ->
          put(key = (key as NumberValue).number.toString(), element = toJson(value))
        }
      }
    }
}
