/*
 * Combines two nodes, wrapped as Value, through Munger.combineNodes with MAX_OP and no commands.
 */
package com.welredor.queryengine.state

val delta: (StateNode, StateNode) -> Maybe? = { sn1, sn2 -> Munger.combineNodes(CrdtOps.MAX_OP, Value(sn1), Value(sn2), null) }
