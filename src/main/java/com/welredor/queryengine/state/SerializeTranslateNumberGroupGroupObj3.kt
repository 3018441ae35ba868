/*
 * Turns a unique-limit group's map into a JSON object, with each value serialized recursively
 * through toJson.
 */
package com.welredor.queryengine.state

import com.welredor.queryengine.state.StateUtils.toJson
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.buildJsonObject

// serializeTranslateNumberGroup
internal object SerializeTranslateNumberGroupGroupObj3 : (UniqueLimit) -> JsonElement? {
  override fun invoke(input: UniqueLimit): JsonElement? =
    run {
      buildJsonObject {
        // Keys are written as the text of their number, and two keys with the same text leave only
        // the later entry.
        input.group.entries.forEach { (key, value) ->
          put(key = (key as NumberValue).number.toString(), element = toJson(value))
        }
      }
    }
}
