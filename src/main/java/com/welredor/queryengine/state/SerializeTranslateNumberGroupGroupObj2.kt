package com.welredor.queryengine.state

import com.welredor.queryengine.state.StateUtils.toJson
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.buildJsonObject

// serializeTranslateNumberGroup
internal object SerializeTranslateNumberGroupGroupObj2 : (Windowed) -> JsonElement? {
  override fun invoke(input: Windowed): JsonElement? =
    run {
      buildJsonObject {
        // Keys go out as key.number.toString(), and each value is serialized recursively through
        // toJson.
        input.group.entries.forEach { (key, value) ->
          put(key = (key as NumberValue).number.toString(), element = toJson(value))
        }
      }
    }
}
