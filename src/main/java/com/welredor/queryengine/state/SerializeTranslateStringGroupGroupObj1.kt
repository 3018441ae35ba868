/*
 * Builds a JSON object from an unbounded string group's value map: each key is cast to String and
 * kept as is, and each value goes through toJson, in the map's iteration order.
 */
package com.welredor.queryengine.state

import com.welredor.queryengine.state.StateUtils.toJson
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

// serializeTranslateStringGroup
internal object SerializeTranslateStringGroupGroupObj1 : (Unbounded) -> JsonElement? {
  override fun invoke(input: Unbounded): JsonElement? =
    run {
      JsonObject(
        content =
          input.value.entries.associate { (key, value) ->
            key as String to toJson(value)
          },
      )
    }
}
