/*
 * Payload made of Maybe entries; unwrap returns the tuple itself, and it is empty when it has no
 * entries.
 */
package com.welredor.queryengine.state

data class Tuple(val value: List<Maybe>) : StatePayload {
  override fun unwrap(): Tuple = this

  override fun isEmpty(): Boolean = value.isEmpty()
}
