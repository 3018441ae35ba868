/*
 * Combines two nodes, wrapped as Value, through Munger.combineNodes with MIN_OP and no commands.
 */
package com.welredor.queryengine.state

val append: (StateNode, StateNode) -> Maybe? = { sn1, sn2 -> Munger.combineNodes(CrdtOps.MIN_OP, Value(sn1), Value(sn2), null) }
