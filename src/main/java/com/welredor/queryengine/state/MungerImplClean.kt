/*
 * Keeps a node's commands and replaces its payload with the payload's unwrap() result.
 */
package com.welredor.queryengine.state

val clean: (StateNode) -> StateNode = { sn -> StateNode(sn.commands, sn.payload.unwrap()) }
