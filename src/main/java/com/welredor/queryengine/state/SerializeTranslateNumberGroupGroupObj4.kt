package com.welredor.queryengine.state

import com.welredor.queryengine.state.StateUtils.toJson
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.buildJsonObject

// serializeTranslateNumberGroup
internal object SerializeTranslateNumberGroupGroupObj4 : (CountLimit) -> JsonElement? {
  override fun invoke(input: CountLimit): JsonElement? =
    run {
      buildJsonObject {
        // Each key's number is written as a string key, and values are serialized recursively with
        // toJson.
        input.group.entries.forEach { (key, value) ->
          put(key = (key as NumberValue).number.toString(), element = toJson(value))
        }
      }
    }
}
