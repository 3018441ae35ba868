package com.welredor.queryengine.state

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.buildJsonObject

// serializeTranslateNumberGroup
internal object SerializeTranslateNumberGroupGroupObj4 : (CountLimit<Aggregate2>) -> JsonElement? {
  override fun invoke(input: CountLimit<Aggregate2>): JsonElement? =
    run {
      buildJsonObject {
        // Each key's number is written as a string key, and values are serialized recursively with
        // serializeNode.
        input.group.entries.forEach { (key, value) ->
          put(key = key.number.toString(), element = serializeNode(value))
        }
      }
    }
}
