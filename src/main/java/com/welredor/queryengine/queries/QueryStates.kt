package com.welredor.queryengine.queries

public sealed class QueryStates {
  abstract val states: LinkedHashMap<String, QueryState>
  abstract val keys: Set<String>
  abstract val name: String

  /**
   * Only the runtime class and states count. keys and name are ignored, and map equality ignores
   * insertion order.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as QueryStates

    if (states != other.states) return false

    return true
  }

  override fun hashCode(): Int {
    return states.hashCode()
  }
}
