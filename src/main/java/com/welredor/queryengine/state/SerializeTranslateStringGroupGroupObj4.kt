/*
 * Builds a JSON object from a count-limit group's map: each key is cast to String and copied as
 * is, each value is converted by toJson, and the map's iteration order is kept.
 */
package com.welredor.queryengine.state

import com.welredor.queryengine.state.StateUtils.toJson
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

// serializeTranslateStringGroup
internal object SerializeTranslateStringGroupGroupObj4 : (CountLimit) -> JsonElement? {
  override fun invoke(input: CountLimit): JsonElement? =
    run {
      JsonObject(
        content =
          input.group.entries.associate { (key, value) ->
            key as String to toJson(value)
          },
      )
    }
}
