package com.welredor.queryengine.state

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

// serializeTranslateStringGroup
internal object SerializeTranslateStringGroupGroupObj2 : (Windowed<String>) -> JsonElement? {
  override fun invoke(input: Windowed<String>): JsonElement? =
    run {
      // Keys pass through unchanged, and each value is serialized recursively through
      // serializeNode in entry order.
      JsonObject(
        content =
          input.group.entries.associate { (key, value) ->
            key to serializeNode(value = value)
          },
      )
    }
}
