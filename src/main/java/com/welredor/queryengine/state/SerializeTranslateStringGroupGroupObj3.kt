package com.welredor.queryengine.state

import com.welredor.queryengine.state.StateUtils.toJson
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

// serializeTranslateStringGroup
internal object SerializeTranslateStringGroupGroupObj3 : (UniqueLimit) -> JsonElement? {
  override fun invoke(input: UniqueLimit): JsonElement? =
    run {
      // String keys are copied directly, and only the values go through toJson. associate
      // keeps iteration order.
      JsonObject(
        content =
          input.group.entries.associate { (key, value) ->
            key as String to toJson(value)
          },
      )
    }
}
