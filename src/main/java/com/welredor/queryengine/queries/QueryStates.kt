package com.welredor.queryengine.queries

/**
 * A snapshot of the query states of a user, keyed by query.
 */
public abstract class QueryStates {
  abstract val states: Map<String, QueryState>
  abstract val keys: Set<String>
  abstract val name: String

  /** The queries whose result is true: the user's segments. */
  abstract fun segments(): Set<String>

  abstract fun toJson(): String

  /** The third-party activations recorded by each query that has some. */
  abstract fun tpdActivations(): Map<String, Map<String, List<String>>>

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
