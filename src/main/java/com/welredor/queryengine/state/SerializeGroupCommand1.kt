/*
 * An unbounded group writes no command token, so this always returns null.
 */
package com.welredor.queryengine.state

import kotlinx.serialization.json.JsonElement

// serializeGroupCommand
internal object SerializeGroupCommand1 : (Unbounded) -> JsonElement? {
  override fun invoke(input: Unbounded): JsonElement? =
    run {
      null
    }
}
