package com.welredor.queryengine.state

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.buildJsonObject

// serializeTranslateNumberGroup
internal object SerializeTranslateNumberGroupGroupObj3 : (UniqueLimit<Aggregate2>) -> JsonElement? {
  override fun invoke(input: UniqueLimit<Aggregate2>): JsonElement? =
    run {
      buildJsonObject {
        // Numbers become string keys here, and a parser has to convert them back when reading.
        input.group.entries.forEach { (key, value) ->
          put(key = key.number.toString(), element = serializeNode(value))
        }
      }
    }
}
