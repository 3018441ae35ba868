/*
 * Applies a partial environment to a user and reprocesses the queries. An empty change runs
 * DirectUpdate without touching the effects. Otherwise the given fields overwrite the shared
 * effects in place, and an observer starts recording segment activations per query. ModelUpdate
 * runs only after all fields are set.
 */
package com.welredor.queryengine.queries

import kotlin.jvm.internal.Lambda

internal class UpdateEnvironmentAction(
    private val environment: PartialEnvironment,
    private val manager: QueryManagerImpl,
    private val userState: UserState
) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? {
        // Data-class equality: all four fields null means nothing to apply.
        return if (environment == PartialEnvironment()) {
            manager.queryProcessor.processQueries(
                userState.internalQueryStates,
                userState.externalStateMap,
                userState.effects,
                manager.queryProcessor.state,
                QueryProcessor.QueryProcessStrategy.DirectUpdate
            )
        } else {
            // Activations for query ids the user has no state for are dropped.
            val segmentObserver: (String, String, String) -> Unit = { segment, activation, queryId ->
                if (userState.internalQueryStates[queryId] != null) {
                    // Buckets are created on first use; the set drops duplicate activations.
                    userState.tpdActivations
                        .getOrPut(queryId) { mutableMapOf() }
                        .getOrPut(segment) { mutableSetOf() }
                        .add(activation)
                }
            }

            val effects = userState.effects
            // Given segments replace those of their providers; otherwise the current first-party
            // data is kept.
            val segments = environment.segments
                ?.let { effects.firstPartyData + it }
                ?: effects.firstPartyData

            environment.viewId?.let {
                effects.viewId = it
            }

            environment.sessionId?.let {
                effects.sessionId = it
            }

            environment.lookalikeModels?.let { effects.aliases = it }

            effects.firstPartyData = segments
            // Arrays are rebuilt only when segments were given; a change with only a view id keeps
            // the old arrays.
            effects.segmentActivations = if (environment.segments != null) QueryProcessor.toSegmentArrays(segments) else effects.segmentActivations
            effects.effect = segmentObserver
            manager.queryProcessor.processQueries(
                userState.internalQueryStates,
                userState.externalStateMap,
                effects,
                manager.queryProcessor.state,
                QueryProcessor.QueryProcessStrategy.ModelUpdate
            )
        }
    }
}
