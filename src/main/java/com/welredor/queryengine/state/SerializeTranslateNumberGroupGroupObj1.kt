package com.welredor.queryengine.state

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.buildJsonObject

// serializeTranslateNumberGroup
internal object SerializeTranslateNumberGroupGroupObj1 : (Unbounded<Aggregate2>) -> JsonElement? {
  override fun invoke(input: Unbounded<Aggregate2>): JsonElement? =
    run {
      buildJsonObject {
        // JSON keys must be strings, so each key is written as its number's toString(). If two
        // numbers give the same string, the later entry wins.
        input.group.entries.forEach { (key, value) ->
          put(key = key.number.toString(), element = serializeNode(value))
        }
      }
    }
}
