package com.welredor.queryengine.state

import kotlinx.serialization.json.JsonObject

// parseFromCutoff
internal class ParseFromCutoff3(
  private val primitiveCommands: List<Aggregate>,
  private val groupCmdString: String,
  private val obj: JsonObject,
) : (Aggregate2) -> Result<CommandT> {
  /**
   * An Aggregate2 cutoff becomes the group's key and is combined with PRODUCT_OP, as in the
   * keyless case.
   */
  override fun invoke(input: Aggregate2): Result<CommandT> =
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
