/*
 * Unbounded string groups carry no cutoff, so nothing is written and null is returned.
 */
package com.welredor.queryengine.state

import kotlinx.serialization.json.JsonElement

// serializeTranslateStringGroup
internal object SerializeTranslateStringGroupCutoff1 : (Unbounded) -> JsonElement? {
  override fun invoke(input: Unbounded): JsonElement? =
    run {
      null
    }
}
