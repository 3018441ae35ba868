package com.welredor.queryengine.state

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

// serializeTranslateStringGroup
internal object SerializeTranslateStringGroupGroupObj1 : (Unbounded<String>) -> JsonElement? {
  override fun invoke(input: Unbounded<String>): JsonElement? =
    run {
      // Keys are already strings and go out as they are. associate keeps the group's entry order
      // in the output.
      JsonObject(
        content =
          input.group.entries.associate { (key, value) ->
            key to serializeNode(value = value)
          },
      )
    }
}
