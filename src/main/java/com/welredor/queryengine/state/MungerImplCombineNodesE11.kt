/*
 * Wraps a payload in a StateNode that carries the commands captured at construction.
 */
package com.welredor.queryengine.state

internal class MungerImplCombineNodesE11(private val cs: PrimitiveCommands?) : (StatePayload) -> StateNode by ({ StateNode(cs, it) })
