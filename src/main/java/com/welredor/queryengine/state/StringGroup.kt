/*
 * String leaf payload; unwrap returns a copy with a compacted value, and emptiness follows that
 * value.
 */
package com.welredor.queryengine.state

data class StringGroup(
  override val value: StateValue,
) : LeafState {
  override fun unwrap(): StringGroup = StringGroup(value.compact())

  override fun isEmpty(): Boolean = value.isEmpty()
}
