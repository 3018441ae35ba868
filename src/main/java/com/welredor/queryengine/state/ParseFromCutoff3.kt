package com.welredor.queryengine.state

import kotlinx.serialization.json.JsonObject

// parseFromCutoff
internal class ParseFromCutoff3(
  private val primitiveCommands: List<Aggregate>,
  private val groupCmdString: String,
  private val obj: JsonObject,
) : (NumberValue) -> Result<CommandT> {
  /**
   * A NumberValue cutoff becomes the group's key and is combined with PRODUCT_OP, as in the
   * keyless case.
   */
  override fun invoke(input: NumberValue): Result<CommandT> =
    ResultValue(
      value =
        parseGroupCommand(
          key = input,
          cmds = primitiveCommands,
          groupCmdString = groupCmdString,
          obj = obj,
          operation = PRODUCT_OP,
        ),
    )
}
