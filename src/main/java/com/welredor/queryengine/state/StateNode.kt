package com.welredor.queryengine.state

/**
 * A node of state: optional primitive commands together with its payload.
 *
 * @param[commands] optional commands that apply to the payload
 * @param[payload] the data payload
 */
data class StateNode(
  val commands: PrimitiveCommands?,
  val payload: StatePayload,
)
