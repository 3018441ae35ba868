/*
 * Writes a count-limit group as "x" followed by its n, and leaves the number out when n is 1: n=1
 * gives "x" and n=5 gives "x5".
 */
package com.welredor.queryengine.state

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

// serializeGroupCommand
internal object SerializeGroupCommand4 : (CountLimit) -> JsonElement? {
  override fun invoke(input: CountLimit): JsonElement? =
    run {
      JsonPrimitive(
        if (input.n == 1)
          "x"
        else
          "x${input.n}",
      )
    }
}
