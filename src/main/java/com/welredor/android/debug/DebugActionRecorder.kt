/*
 * Suspend callbacks for each kind of activity the debug screen records: tracked and published
 * events, cohort updates, targeted ad requests, identifications with their insertion result, and
 * published identities with the server response; priority and expiry may be null.
 */
package com.welredor.android.debug

import java.util.Date

interface DebugActionRecorder {
    suspend fun onEventsTracked(events: List<EventTracked>)

    suspend fun onEventsPublished(events: List<EventPublished>)

    suspend fun onCohortsUpdated(currentCohorts: List<String>)

    suspend fun onAdRequestTargeted(
        provider: String,
        cohortsAttached: List<String>
    )

    suspend fun onIdentification(
        alias: String,
        tag: String,
        priority: Int?,
        expiry: Date?,
        insertionResult: Identification.InsertionResult
    )

    suspend fun onIdentityPublished(
        alias: String,
        tag: String,
        priority: Int?,
        serverResponse: ServerResponse
    )
}
