package com.welredor.android.engine

import com.welredor.android.engine.model.Event
import com.welredor.android.engine.model.LookalikeData
import com.welredor.queryengine.queries.QueryStates
import io.reactivex.Observable
import io.reactivex.Scheduler

/**
 * The query engine as the SDK drives it: built from a script, started for a user and session, fed
 * events and environment changes. Its query states, paired with the user id, come out of
 * [getQueryStatesObservable]. Calls are made on [engineScheduler].
 */
internal interface StateSyncEngine {
    fun create(script: String)

    fun close()

    fun engineScheduler(): Scheduler

    fun getQueryStatesObservable(): Observable<Pair<String, QueryStates>>

    fun querySegmentsObservable(): Observable<Pair<String, List<String>>>

    fun updateInternalState(internal: QueryStates)

    fun setEventsCache(cachedEvents: List<Event>)

    fun start(
        userId: String,
        sessionId: String,
        thirdParty: Map<String, List<String>>,
        segments: Set<String>,
        lookalike: LookalikeData,
        externalStateMap: String
    )

    fun processEvents(events: List<Event>)

    fun updateData(
        userId: String,
        thirdParty: Map<String, List<String>>,
        lookalike: LookalikeData,
        segments: Set<String>
    )

    fun updateSession(userId: String, sessionId: String)

    fun updateUser(
        userId: String,
        sessionId: String,
        externalQueryState: String,
        thirdParty: Map<String, List<String>>,
        segments: Set<String>,
        lookalike: LookalikeData
    )

    /** Joins the synced state of the user's other devices; gives the joined states as JSON. */
    fun updateExternalState(externalState: String, evaluate: Boolean, userId: String = "", deviceId: String = ""): String

    /** The JSON to sync: what changed since [lastSentState]. */
    fun calculateDelta(queryState: QueryStates, lastSentState: QueryStates): String

    fun mergeMigratedStates(): Pair<QueryStates, String>

    fun migrateDirect(legacyState: QueryStates)

    fun migrateViaCache(
        userId: String,
        sessionId: String,
        thirdParty: Map<String, List<String>>,
        segments: Set<String>,
        lookalike: LookalikeData
    )
}
