package com.welredor.queryengine.state

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

// serializeTranslateStringGroup
internal object SerializeTranslateStringGroupGroupObj4 : (CountLimit<String>) -> JsonElement? {
  override fun invoke(input: CountLimit<String>): JsonElement? =
    run {
      // Keys pass through as they are, and values are serialized recursively. The output follows
      // the group's entry order.
      JsonObject(
        content =
          input.group.entries.associate { (key, value) ->
            key to serializeNode(value = value)
          },
      )
    }
}
