/*
 * Builds a user's starting query states. It resets the shared effects and gives each query that is
 * new or whose checksum changed a fresh state. It then replays cached events only through those
 * fresh states, and keeps other existing states unchanged.
 */
package com.welredor.queryengine.queries

import com.welredor.queryengine.state.CRDTState
import kotlin.jvm.internal.Lambda
import app.script.NamedPropertySource

internal class QueryManagerInitBootstrap(
    private val manager: QueryManagerImpl,
    private val updatedUserState: UserState,
    private val sessionId: String?,
    private val eventsCache: List<NamedPropertySource>
) : Lambda<QueryStatesResult>(0), () -> QueryStatesResult {
    override fun invoke(): QueryStatesResult {
        val worker = manager.queryProcessor
        val states = updatedUserState.internalQueryStates
        val effects = updatedUserState.effects
        effects.sessionId = sessionId
        effects.viewId = null
        // Bootstrap has no segments, views or aliases, and the no-op hook records no activations.
        effects.segmentActivations = QueryProcessor.toSegmentArrays(emptyMap())
        effects.aliases = emptyMap()
        effects.effect = BootstrapNoOp

        // Queries that are new or whose checksum changed start again from an empty state
        val newStates = worker.checksums.mapNotNull { (key, checksum) ->
            val existing = states[key]
            // A missing state gives a null checksum, so new queries differ and are rebuilt; a key
            // absent from queries yields null and is dropped.
            val definition = if (existing?.checksum != checksum) worker.queries[key] else null
            if (definition != null) {
                val empty = CRDTState.EMPTY
                val state = definition.rightQuery.asStateful().result(empty, effects)
                // The combiner's result must be a QueryResult, or the cast throws.
                val result = definition.combiner.invoke(effects, state) as QueryResult
                key to QueryState(checksum, empty, result, emptyMap())
            } else {
                null
            }
        }.toMap()

        // Fresh states win key clashes because they are on the right of the plus.
        return if (eventsCache.isEmpty()) {
            QueryStatesResult(states + newStates, emptyList())
        } else if (newStates.isEmpty()) {
            QueryStatesResult(states, emptyList())
        } else {
            val processed = worker.processAll(
                newStates,
                updatedUserState.externalStateMap,
                effects,
                eventsCache,
                QueryProcessor.QueryProcessStrategy.IndirectUpdate
            )
            QueryStatesResult(states + processed.queries, processed.errors)
        }
    }
}
