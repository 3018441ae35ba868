/*
 * Handles the keyless cutoff case: the group command is parsed with a null key and combined with
 * PRODUCT_OP, and the result is always returned as a success value.
 */
package com.welredor.queryengine.state

import kotlinx.serialization.json.JsonObject

// parseFromCutoff
internal class ParseFromCutoff1(
  private val primitiveCommands: List<Aggregate>,
  private val groupCmdString: String,
  private val obj: JsonObject,
) : () -> Result<CommandT> {
  override fun invoke(): Result<CommandT> =
    ResultValue(
      value =
        parseGroupCommand(
          key = null,
          cmds = primitiveCommands,
          groupCmdString = groupCmdString,
          obj = obj,
          operation = PRODUCT_OP,
        ),
    )
}
