/*
 * Implements both the recorder and the provider debug interfaces; each recorder call ignores its
 * arguments and returns Unit, and nothing is stored, so the provider side has nothing to report.
 */
package com.welredor.android.debug

import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/**
 * Does nothing, for use when debugging is not needed.
 */
internal class NoOpDebugAction : DebugActionRecorder, DebugActionProvider {
    override suspend fun onEventsPublished(events: List<EventPublished>) = Unit

    override suspend fun onEventsTracked(events: List<EventTracked>) = Unit

    override suspend fun onIdentification(alias: String, tag: String, priority: Int?, expiry: Date?, insertionResult: Identification.InsertionResult) = Unit

    override suspend fun onIdentityPublished(alias: String, tag: String, priority: Int?, serverResponse: ServerResponse) = Unit

    override suspend fun onAdRequestTargeted(provider: String, cohortsAttached: List<String>) = Unit

    override suspend fun onCohortsUpdated(currentCohorts: List<String>) = Unit

    /**
     * An empty flow completes without emitting, so collectors get no list at all, not even an
     * empty one.
     */
    override val debugActions: Flow<List<DebugAction>> =
        emptyFlow()
}
