package com.welredor.queryengine.state

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

// serializeTranslateStringGroup
internal object SerializeTranslateStringGroupGroupObj3 : (UniqueLimit<String>) -> JsonElement? {
  override fun invoke(input: UniqueLimit<String>): JsonElement? =
    run {
      // String keys are copied directly, and only the values go through serializeNode. associate
      // keeps iteration order.
      JsonObject(
        content =
          input.group.entries.associate { (key, value) ->
            key to serializeNode(value = value)
          },
      )
    }
}
