package com.welredor.queryengine.state

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.buildJsonObject

// serializeTranslateNumberGroup
internal object SerializeTranslateNumberGroupGroupObj2 : (Windowed<Aggregate2>) -> JsonElement? {
  override fun invoke(input: Windowed<Aggregate2>): JsonElement? =
    run {
      buildJsonObject {
        // Keys go out as key.number.toString(), and each value is serialized recursively through
        // serializeNode.
        input.group.entries.forEach { (key, value) ->
          put(key = key.number.toString(), element = serializeNode(value))
        }
      }
    }
}
