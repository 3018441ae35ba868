/*
 * Serializable per-query record: the checksum its CRDT state was built under, that state (empty by
 * default), the result and the activations.
 */
package com.welredor.queryengine.queries

import com.welredor.queryengine.state.CRDTState
import kotlinx.serialization.Serializable

@Serializable
public data class QueryState(
    val checksum: String,
    val state: CRDTState = CRDTState.EMPTY,
    val result: QueryResult,
    val activations: Map<String, List<String>>,
) {}
