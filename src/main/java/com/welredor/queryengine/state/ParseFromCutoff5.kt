/*
 * An object cutoff is always rejected with the same fixed failure message used for arrays.
 */
package com.welredor.queryengine.state

import kotlinx.serialization.json.JsonObject

// parseFromCutoff
internal object ParseFromCutoff5 : (JsonObject) -> Result<CommandT> {
  override fun invoke(input: JsonObject): Result<CommandT> =
    ResultException("{bad cutoff}")
}
