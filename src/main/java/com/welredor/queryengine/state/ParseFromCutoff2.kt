/*
 * A string cutoff becomes the group's key and is combined with JOIN_OP, unlike the keyless and
 * number cases, which use PRODUCT_OP; the result is always a success value.
 */
package com.welredor.queryengine.state

import kotlinx.serialization.json.JsonObject

// parseFromCutoff
internal class ParseFromCutoff2(
  private val primitiveCommands: List<Aggregate>,
  private val groupCmdString: String,
  private val obj: JsonObject,
) : (String) -> Result<CommandT> {
  override fun invoke(input: String): Result<CommandT> =
    ResultValue(
      value =
        parseGroupCommand(
          key = input,
          cmds = primitiveCommands,
          groupCmdString = groupCmdString,
          obj = obj,
          operation = JOIN_OP,
        ),
    )
}
