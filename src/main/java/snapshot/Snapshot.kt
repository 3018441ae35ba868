package snapshot

import com.welredor.queryengine.queries.EvaluationContext
import com.welredor.queryengine.queries.QueryStates
import com.welredor.queryengine.queries.QueryStatesImpl
import com.welredor.queryengine.queries.UserState
import com.welredor.queryengine.state.CRDTState

/**
 * The user state that a snapshot was taken of: its query states, the external states kept beside
 * them, and an evaluation context whose clock is [ts].
 */
internal fun QueryStates.fromSnapshot(ts: () -> Any?, persistedState: Map<String, CRDTState>): UserState {
    // The snapshot must be a QueryStatesImpl, or the cast throws ClassCastException.
    val query = this as QueryStatesImpl
    val source = query.states
    // LinkedHashMap keeps the source's entry order at both levels of the copy.
    val linkedHashMap1 = LinkedHashMap<String, MutableMap<String, MutableSet<String>>>(source.size)
    val it = source.entries.iterator()
    while (it.hasNext()) {
        val entry = it.next()
        val values = entry.value.activations
        val linkedHashMap2 = LinkedHashMap<String, MutableSet<String>>(values.size)
        val it2 = values.entries.iterator()
        while (it2.hasNext()) {
            val entry2 = it2.next()
            linkedHashMap2.put(entry2.key, entry2.value.toMutableSet())
        }
        linkedHashMap1.put(entry.key, linkedHashMap2.toMutableMap())
    }
    val converted = linkedHashMap1.toMutableMap()
    return UserState(source, persistedState, EvaluationContext(ts), converted)
}
