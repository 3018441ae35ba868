/*
 * Holds one user's query states and evaluation context, with activations recorded per query id,
 * then per segment.
 */
package com.welredor.queryengine.queries

import com.welredor.queryengine.state.CRDTState

internal data class UserState(
    val internalQueryStates: Map<String, QueryState>,
    val externalStateMap: Map<String, CRDTState>,
    val effects: EvaluationContext,
    val tpdActivations: MutableMap<String, MutableMap<String, MutableSet<String>>>
) {
    /**
     * Activations are copied into lists; a query with none gets an empty map.
     */
    fun toSnapshot(): QueryStatesImpl {
        return QueryStatesImpl(
            internalQueryStates.mapValues { it.value.copy(activations = tpdActivations[it.key]?.mapValues { entry -> entry.value.toList() } ?: emptyMap()) }
        )
    }
}
