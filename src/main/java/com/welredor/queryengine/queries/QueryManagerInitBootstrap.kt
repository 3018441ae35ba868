package com.welredor.queryengine.queries

import com.welredor.queryengine.state.CRDTState
import kotlin.jvm.internal.Lambda
import utils.mergeMaps
import app.script.NamedPropertySource

internal class QueryManagerInitBootstrap(
    private val manager: QueryManagerImpl,
    private val updatedUserState: UserState,
    private val sessionId: String?,
    private val eventsCache: List<NamedPropertySource>
) : Lambda<ProcessResult>(0), () -> ProcessResult {
    override fun invoke(): ProcessResult {
        val worker = manager.queryProcessor
        val states = updatedUserState.internalQueryStates
        val effects = updatedUserState.effects
        // Effects are reset before evaluating: session from the caller, no view, segments or
        // aliases, and activations dropped.
        effects.sessionId = sessionId
        effects.viewId = null
        effects.segmentActivations = QueryWorker.toSegmentArrays(emptyMap())
        effects.aliases = emptyMap()
        effects.setSegmentActivation = BootstrapNoOp

        // Queries that are new or whose checksum changed start again from an empty state
        val newStates = worker.checksums.mapNotNull { (key, checksum) ->
            val existing = states[key]
            // A query with no stored state never matches the checksum, so it is rebuilt; keys
            // without a definition are skipped.
            val definition = if (existing?.checksum != checksum) worker.queries[key] else null
            if (definition != null) {
                val empty = CRDTState.empty
                val state = definition.source.prepare().step(empty, effects)
                val result = definition.resultFunction(effects, state) as QueryResult
                // The stored state stays empty; the stepped state only computes the initial
                // result.
                key to QueryState(checksum, empty, result, emptyMap())
            } else {
                null
            }
        }.toMap()

        return if (eventsCache.isEmpty()) {
            ProcessResult(mergeMaps(states, newStates), emptyList())
        } else if (newStates.isEmpty()) {
            ProcessResult(states, emptyList())
        } else {
            val processed = worker.processEvents(
                newStates,
                updatedUserState.externalStateMap,
                effects,
                eventsCache,
                QueryWorker.QueryProcessStrategy.Bootstrap
            )
            ProcessResult(mergeMaps(states, processed.queryStates), processed.results)
        }
    }
}
