/*
 * Combines two nodes, wrapped as Value, through Munger.combineNodes with SUM_OP and no commands.
 */
package com.welredor.queryengine.state

val join: (StateNode, StateNode) -> Maybe? = { sn1, sn2 -> Munger.combineNodes(CrdtOps.SUM_OP, Value(sn1), Value(sn2), null) }
