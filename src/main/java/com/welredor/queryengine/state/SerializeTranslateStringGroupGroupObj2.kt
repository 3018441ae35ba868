package com.welredor.queryengine.state

import com.welredor.queryengine.state.StateUtils.toJson
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

// serializeTranslateStringGroup
internal object SerializeTranslateStringGroupGroupObj2 : (Windowed) -> JsonElement? {
  override fun invoke(input: Windowed): JsonElement? =
    run {
      // Keys pass through unchanged, and each value is serialized recursively through
      // toJson in entry order.
      JsonObject(
        content =
          input.group.entries.associate { (key, value) ->
            key as String to toJson(value)
          },
      )
    }
}
