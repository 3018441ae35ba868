/*
 * A windowed group is written as the fixed token "w", and none of its fields change the output.
 */
package com.welredor.queryengine.state

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

// serializeGroupCommand
internal object SerializeGroupCommand2 : (Windowed) -> JsonElement? {
  override fun invoke(input: Windowed): JsonElement? =
    run {
      JsonPrimitive(
        "w",
      )
    }
}
