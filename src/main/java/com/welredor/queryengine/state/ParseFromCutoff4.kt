/*
 * An array is never accepted as a cutoff, so this always fails with a fixed message.
 */
package com.welredor.queryengine.state

import kotlinx.serialization.json.JsonArray

// parseFromCutoff
internal object ParseFromCutoff4 : (JsonArray) -> Result<CommandT> {
  override fun invoke(input: JsonArray): Result<CommandT> =
    ResultException("{bad cutoff}")
}
