/*
 * Writes a unique-limit group as "u" followed by its n, and leaves the number out when n is 1: n=1
 * gives "u" and n=3 gives "u3".
 */
package com.welredor.queryengine.state

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

// serializeGroupCommand
internal object SerializeGroupCommand3 : (UniqueLimit) -> JsonElement? {
  override fun invoke(input: UniqueLimit): JsonElement? =
    run {
      JsonPrimitive(
        if (input.n == 1)
          "u"
        else
          "u${input.n}",
      )
    }
}
