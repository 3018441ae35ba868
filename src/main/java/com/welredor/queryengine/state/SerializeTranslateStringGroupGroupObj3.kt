package com.welredor.queryengine.state

import com.welredor.queryengine.state.StateUtils.toJson as serializeNode
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

// serializeTranslateStringGroup
internal object SerializeTranslateStringGroupGroupObj3 : (UniqueLimit) -> JsonElement? {
  override fun invoke(input: UniqueLimit): JsonElement? =
    run {
      // String keys are copied directly, and only the values go through serializeNode. associate
      // keeps iteration order.
      JsonObject(
        content =
          input.group.entries.associate { (key, value) ->
            key as String to serializeNode(value)
          },
      )
    }
}
