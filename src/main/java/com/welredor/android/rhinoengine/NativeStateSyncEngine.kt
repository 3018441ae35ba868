/*
 * Wraps a query engine built from a decoded project definition and drives one user's query state
 * through initialisation, event processing, environment updates and external-state merges. create
 * must run first to set the query manager; start or updateUser then seeds the user state and calls
 * startEngine, which inits the engine, pushes the environment and only then publishes the user id.
 * Every state-changing step goes through doOperation and handleQueryResult, which store the new
 * user state, report errors and push a snapshot into queryStateSubject, which feeds the id-paired
 * observables. All overrides that touch the mutable fields are @Synchronized, so they share the
 * instance lock.
 */
package com.welredor.android.rhinoengine

import com.welredor.android.common.moshi.DateAdapter
import com.welredor.android.engine.EngineTracker
import com.welredor.android.engine.WelredorOutOfMemoryException
import com.welredor.android.engine.StateSyncEngine
import com.welredor.android.engine.model.Environment
import com.welredor.android.engine.model.Event
import com.welredor.android.engine.model.LookalikeData
import com.welredor.android.engine.model.cohorts
import com.welredor.android.errorreporting.ErrorReporter
import com.welredor.android.logging.Logger
import com.welredor.queryengine.WelredorJson
import com.welredor.queryengine.queries.ProjectDefinition
import com.welredor.queryengine.queries.PartialEnvironment
import com.welredor.queryengine.queries.QueryAggregator
import com.welredor.queryengine.queries.QueryManagerImpl
import com.welredor.queryengine.queries.UserStateResult
import com.welredor.queryengine.queries.QueryStates
import com.welredor.queryengine.queries.QueryStatesImpl
import com.welredor.queryengine.queries.OpaqueQuery
import com.welredor.queryengine.queries.UserState
import com.welredor.queryengine.state.CRDTState
import com.welredor.queryengine.state.NoValue
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.subjects.BehaviorSubject
import kotlinx.serialization.json.Json
import snapshot.fromSnapshot
import app.script.PropertySource
import app.script.ValueOperations
import arrow.core.None
import arrow.core.Option
import arrow.core.Some

/**
 * engineTracker is optional; when it is null, every trackCall is skipped and the engine calls run
 * unchanged.
 */
internal class NativeStateSyncEngine(
    moshi: Moshi,
    private val engineScheduler: Scheduler,
    private val errorReporter: ErrorReporter,
    private val logger: Logger,
    private val engineTracker: EngineTracker? = null
) : StateSyncEngine {

    /**
     * Serialises event lists only for tracker parameters, never for the engine itself.
     */
    private val eventListAdapter: JsonAdapter<List<Event>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Event::class.java))
    /**
     * Turns the migrated query map built in mergeMigratedStates into the JSON string returned
     * alongside the blanked states.
     */
    private val mappedQueriesAdapter: JsonAdapter<Map<String, Map<String, Any?>>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))

    /**
     * Used only by toCRDTState to render an arbitrary value as JSON text before decoding it with
     * kotlinx.
     */
    private val anyAdapter = moshi.adapter(Any::class.java)

    /**
     * Serialises Environment objects for tracker logging; the engine itself receives
     * PartialEnvironment values.
     */
    private val environmentAdapter = moshi.adapter(Environment::class.java)

    /**
     * Null until create succeeds and reset to null by close; doOperation, start, updateUser and
     * mergeMigratedStates throw while it is null.
     */
    private var queryManager: OpaqueQuery? = null
    /**
     * Replaced by every handleQueryResult call, so it always holds the state returned by the most
     * recent engine operation.
     */
    private var userState: UserState? = null

    /**
     * Starts at None and is set back to None at the start of startEngine; isUserId reads its
     * current value to gate updateData and updateSession.
     */
    private val userIdSubject = BehaviorSubject.createDefault<Option<String>>(None)
    /**
     * Holds the latest published snapshot, starting from an empty QueryStatesImpl, and is reset to
     * empty whenever a user is (re)started.
     */
    internal val queryStateSubject = BehaviorSubject.createDefault<QueryStates>(QueryStatesImpl(emptyMap()))
    /**
     * switchMap drops the inner stream for the previous id. While the subject holds None nothing
     * is emitted, and distinctUntilChanged suppresses a repeated (id, state) pair.
     */
    private val queryStatesObservable: Observable<Pair<String, QueryStates>> =
        userIdSubject.switchMap { maybeUserId ->
            when (maybeUserId) {
                is None -> Observable.empty()
                is Some -> queryStateSubject.map { maybeUserId.value to it }.distinctUntilChanged()
            }
        }
    /**
     * Lets the query engine read plain decoded JSON values (maps, lists, numbers, booleans,
     * strings); passed to QueryAggregator.buildQueries in create.
     */
    private val propertyType = object : ValueOperations {
        // Walks the path one key at a time. For p = {"a":{"b":1}}, path ["a","b"] gives 1 and
        // ["a","c"] gives null; an empty path returns p itself, and a non-map p gives null.
        override fun getProperty(p: Any, path: List<*>): Any? {
            var current: Any? = p as? Map<String, Any?> ?: return null
            for (name in path) {
                current = (current as? Map<*, *>)?.get(name)
            }
            return current
        }

        // Booleans become 1.0 or 0.0; strings are not parsed, so "3" yields null.
        override fun asNumber(p: Any): Double? = when (p) {
            is Number -> p.toDouble()
            is Boolean -> if (p) 1.0 else 0.0
            else -> null
        }

        // Numbers are truncated to Long, so 1.9 becomes 1; strings go through
        // DateAdapter.fromDateString and yield its time, or null when that returns null.
        override fun asTime(p: Any): Long? = when (p) {
            is Number -> p.toLong()
            is String -> DateAdapter.fromDateString(p)?.time
            else -> null
        }

        // Any non-zero number counts as true, so 0.5 and -1 both give true; strings give null.
        override fun asBoolean(p: Any): Boolean? = when (p) {
            is Number -> p.toDouble() != 0.0
            is Boolean -> p
            else -> null
        }

        // Yields null rather than 0 when p is not a List.
        override fun arrayLength(p: Any): Int? = (p as? List<*>)?.size

        // getOrNull makes out-of-range indexes yield null: index 3 on a two-element list, or any
        // negative index, returns null.
        override fun arrayIndex(p: Any, index: Int): Any? = (p as? List<*>)?.getOrNull(index)

        // Wraps a map as a PropertySource using the same key-by-key walk as getProperty; non-map
        // values give null.
        override fun asPropertyObject(p: Any): PropertySource? {
            val map = p as? Map<String, Any?> ?: return null

            return object : PropertySource {
                override fun getProperty(path: List<*>): Any? {
                    var current: Any? = map
                    for (name in path) {
                        current = (current as? Map<*, *>)?.get(name)
                    }
                    return current
                }

                override fun getProperty_(path: List<*>): Any? {
                    TODO("Should not be implemented")
                }
            }
        }

        // No conversion is done, so a number or boolean yields null.
        override fun asString(p: Any): String? = p as? String
    }
    /**
     * Replayed into the engine by startEngine and mergeMigratedStates; updateUser clears it so a
     * new user starts without earlier events.
     */
    private var eventsCache: List<Event> = emptyList()
    /**
     * Together with the next two fields, records the last environment inputs so updateData can
     * skip an identical repeat.
     */
    private var lastTpd: Map<String, List<String>>? = null
    private var lastLookalike: LookalikeData? = null
    private var lastSegments: Set<String>? = null
    /**
     * Last merged external state, decoded by updateExternalState; mergeMigratedStates restores
     * from it.
     */
    private var externalStateMap: Map<String, CRDTState> = emptyMap()
    /**
     * Base snapshot that start restores persisted state onto; start throws while it is null.
     */
    private var internalState: QueryStates? = null

    /**
     * Only the manager is dropped; user state, caches and subjects keep their values, and later
     * operations throw at the manager check.
     */
    @Synchronized
    override fun close() {
        queryManager = null
    }

    /**
     * Decoding happens before the assignment, so a script that fails to decode throws and leaves
     * the previous manager in place. The tracker receives the raw script text.
     */
    @Synchronized
    override fun create(script: String) {
        val project: ProjectDefinition = Json.decodeFromString(script)
        queryManager = QueryAggregator.buildQueries(project, propertyType)

        engineTracker?.trackCall("script", mapOf("js" to script))
    }

    /**
     * Maps each model id to {"1p": weights}; model "m1" with weights {"x":0.2} becomes
     * {"m1":{"1p":{"x":0.2}}}. With duplicate ids toMap keeps the last one.
     */
    private fun asJsonMap(lookalike: LookalikeData): Map<String, Map<String, Map<String, Double>>> {
        return lookalike.models.map {
            it.id to mapOf("1p" to it.weights)
        }.toMap()
    }

    override fun engineScheduler(): Scheduler = engineScheduler

    override fun getQueryStatesObservable(): Observable<Pair<String, QueryStates>> = queryStatesObservable

    /**
     * Rebuilds state from externalStateMap, replays the cached events, and returns the resulting
     * query entries with their values blanked plus a JSON map of the full values.
     */
    @Synchronized
    override fun mergeMigratedStates(): Pair<QueryStates, String> {
        val queryManager = queryManager ?: throw IllegalStateException("Engine not initialized")
        val internalState = QueryStatesImpl(emptyMap()).fromSnapshot(
            ts = { System.currentTimeMillis() },
            persistedState = externalStateMap
        )

        val process = queryManager.process(
            internalState,
            eventsCache,
        )

        // Each entry keeps its other fields; only its state is replaced with CRDTState(NoValue).
        val userState = process.userState.toSnapshot().states.map {
            it.key to it.value.copy(state = CRDTState(NoValue))
        }.toMap()

        // Keyed by query name, then checksum: query "q" with checksum "c" becomes
        // {"q":{"c":state}}.
        val migratedQueries = process.userState.toSnapshot().states.map {
            it.key to mapOf(it.value.checksum to it.value.state)
        }.toMap()

        // Runs after both snapshots are taken; it stores the processed state as userState and
        // publishes it to subscribers.
        handleQueryResult("process", process)

        return QueryStatesImpl(userState) to mappedQueriesAdapter.toJson(migratedQueries)
    }

    @Synchronized
    override fun migrateDirect(legacyState: QueryStates) {
    }

    @Synchronized
    override fun migrateViaCache(
        userId: String,
        sessionId: String,
        thirdParty: Map<String, List<String>>,
        segments: Set<String>,
        lookalike: LookalikeData
    ) {

    }

    /**
     * Needs both create and a started user state; doOperation throws otherwise.
     */
    @Synchronized
    override fun processEvents(events: List<Event>) {
        logger.d { "JAVASCRIPT: processEvents(${events.size})" }
        doOperation("processEvents") { queryManager, userState ->
            engineTracker?.trackCall(
                method = "process",
                params = mapOf("events" to eventListAdapter.toJson(events))
            )
            queryManager.process(userState, events)
        }
    }

    /**
     * Inherits the filtering of queryStatesObservable, so no cohorts are emitted until startEngine
     * publishes a user id.
     */
    override fun querySegmentsObservable(): Observable<Pair<String, List<String>>> {
        return getQueryStatesObservable().map { idStatePair ->
            val id = idStatePair.first
            val state = idStatePair.second
            val segments = state.cohorts()

            Pair(id, segments)
        }
    }

    /**
     * Only affects later startEngine and mergeMigratedStates calls; the current user state is not
     * reprocessed.
     */
    @Synchronized
    override fun setEventsCache(cachedEvents: List<Event>) {
        eventsCache = cachedEvents
    }

    @Synchronized
    override fun start(
        userId: String,
        sessionId: String,
        thirdParty: Map<String, List<String>>,
        segments: Set<String>,
        lookalike: LookalikeData,
        externalStateMap: String
    ) {
        logger.d { "JAVASCRIPT: updateScript(userId = $userId, sessionId = $sessionId)" }

        // Decoded before any check or assignment, so malformed JSON throws while every field is
        // still unchanged.
        val map = Json.decodeFromString<Map<String, CRDTState>>(externalStateMap)

        val queryManager = queryManager ?: throw IllegalStateException("Engine not initialized")
        val internalState = internalState ?: throw IllegalStateException("Internal state is null")
        // userState must be set here because the doOperation calls inside startEngine read it; ts
        // supplies the current time to the restore.
        userState = internalState.fromSnapshot(
            ts = { System.currentTimeMillis() },
            persistedState = map
        )

        startEngine(
            thisStartEngine = queryManager,
            userId = userId,
            sessionId = sessionId,
            thirdParty = thirdParty,
            segments = segments,
            lookalike = lookalike
        )
        logger.d { "JAVASCRIPT: updateScript($sessionId) end" }
    }

    @Synchronized
    override fun updateData(
        userId: String,
        thirdParty: Map<String, List<String>>,
        lookalike: LookalikeData,
        segments: Set<String>
    ) {
        // Ignored unless the current published id is a Some whose value equals userId, which is only
        // true after startEngine completes for that user.
        if (!isUserId(userId)) {
            return
        }
        // Plain equality on all three inputs; a call that repeats the stored values never reaches
        // the engine.
        if (thirdParty == lastTpd && lookalike == lastLookalike && segments == lastSegments) {
            return
        }
        // Stored before the engine call, so these inputs count as seen even if the operation then
        // throws.
        lastTpd = thirdParty
        lastLookalike = lookalike
        lastSegments = segments
        logger.d { "JAVASCRIPT: updateData(userId = $userId, segments = $segments" }

        // The tracker gets an Environment and the engine a PartialEnvironment, both built from the
        // same segment map and lookalike map.
        doOperation("updateData") { queryManager, userState ->
            engineTracker?.trackCall(
                method = "updateEnvironment",
                params = mapOf("environment" to environmentAdapter.toJson(mapDataToEnvironmentForLogging(thirdParty, lookalike, segments)))
            )
            queryManager.updateEnvironment(
                userState,
                mapDataToEnvironment(thirdParty, lookalike, segments)
            )
        }
    }

    /**
     * Returns the merged external state as JSON; without a user state it reports the problem and
     * returns "{}" without touching the engine.
     */
    @Synchronized
    override fun updateExternalState(
        externalState: String,
        evaluate: Boolean,
        userId: String,
        deviceId: String
    ): String {
        logger.d { "JAVASCRIPT: updateExternalState($externalState)" }
        val qm = queryManager ?: throw IllegalStateException("Engine not initialised.")

        val state = if (userState != null) {
            // The join result is handled first, so userState already holds the joined state before
            // the optional evaluate pass reads it.
            val pair = qm.joinExternalState(userState!!, externalState)
            val result = pair.first
            val state = pair.second

            engineTracker?.trackCall(
                method = "updateExternalState",
                params = mapOf("externalState" to externalState)
            )
            handleQueryResult("updateExternalState", result)

            if (evaluate) {
                // Sends an empty PartialEnvironment through doOperation; its result replaces
                // userState again and is published.
                doOperation("updateEnvironment (externalState)") { queryManager, userState ->
                    engineTracker?.trackCall(
                        method = "updateEnvironment",
                        params = mapOf("environment" to "{}")
                    )
                    queryManager.updateEnvironment(
                        userState,
                        PartialEnvironment(),
                    )
                }
            }
            // Decoded after the engine work, so malformed state JSON throws after userState has
            // already been replaced.
            externalStateMap = Json.decodeFromString<Map<String, CRDTState>>(state)
            state
        } else {
            errorReporter.report("QueryManager is null when attempting to updateExternalState", IllegalStateException("QueryManager is not initialised"))
            "{}"
        }

        return state
    }

    @Synchronized
    override fun updateInternalState(internal: QueryStates) {
        // Only stored here; it is read by the next start call.
        internalState = internal
    }

    @Synchronized
    override fun updateSession(userId: String, sessionId: String) {
        // Dropped unless userId is the currently published id, which excludes calls made during
        // startEngine.
        if (!isUserId(userId)) {
            return
        }
        logger.d { "JAVASCRIPT: updateSession" }

        doOperation("updateSession") { queryManager, userState ->
            engineTracker?.trackCall(
                method = "updateEnvironment",
                params = mapOf("environment" to environmentAdapter.toJson(Environment(
                    session = sessionId
                )))
            )
            queryManager.updateEnvironment(
                userState,
                PartialEnvironment(sessionId = sessionId)
            )
        }
    }

    @Synchronized
    override fun updateUser(
        userId: String,
        sessionId: String,
        externalQueryState: String,
        thirdParty: Map<String, List<String>>,
        segments: Set<String>,
        lookalike: LookalikeData
    ) {
        // Throws before any reset when no manager exists, so no state is cleared in that case.
        logger.d { "JAVASCRIPT: updateUser(userId = $userId, sessionId = $sessionId, segments = $segments)" }
        val queryManager = queryManager
        if (queryManager != null) {
            // Clearing the cache means init replays no events from the previous user.
            setEventsCache(emptyList())
            updateInternalState(QueryStatesImpl(emptyMap()))
            // A fresh user state is set first so the external-state join below has a state to
            // merge into instead of returning "{}".
            userState = QueryStatesImpl(emptyMap()).fromSnapshot(
                ts = { System.currentTimeMillis() },
                persistedState = emptyMap()
            )
            updateExternalState(externalQueryState, false)
            startEngine(
                thisStartEngine = queryManager,
                userId = userId,
                sessionId = sessionId,
                thirdParty = thirdParty,
                segments = segments,
                lookalike = lookalike
            )
        } else {
            throw IllegalStateException("Engine not initialized")
        }
        logger.d { "JAVASCRIPT: updateUser($sessionId) end" }
    }

    /**
     * Both the manager and the user state are preconditions; if the block throws,
     * handleQueryResult is skipped and userState keeps its old value.
     */
    private fun doOperation(
        operation: String,
        block: (qm: OpaqueQuery, userState: UserState) -> UserStateResult
    ) {
        val qm = queryManager ?: throw IllegalStateException("Query manager is null")
        val state = userState ?: throw IllegalStateException("User state is null")

        val result = block(qm, state)

        logger.d { "Operation: $operation" }
        logger.d { "result: $result" }
        handleQueryResult(operation, result)
    }

    /**
     * Stores the new state before looking at errors, so errors never stop a result from being
     * kept. All errors of one call go into a single newline-joined report.
     */
    private fun handleQueryResult(operation: String, result: UserStateResult) {
        userState = result.userState

        result.errors.forEach { err ->
            logger.e { "Got error ($operation): $err" }
        }

        if (result.errors.isNotEmpty()) {
            errorReporter.report(result.errors.joinToString("\n"))
        }

        // BehaviorSubject emits synchronously, so subscribers run on the calling thread while the
        // instance lock is still held, unless they move to another scheduler.
        queryStateSubject.onNext(result.userState.toSnapshot())

        engineTracker?.trackCall(
            method = "state_change",
            params = mapOf("delta" to result.userState.toSnapshot().name)
        )
    }

    /**
     * False whenever the subject holds None, i.e. before the first start and while startEngine is
     * running.
     */
    private fun isUserId(userId: String) = (userIdSubject.value as? Some<*>)?.value == userId

    private fun mapDataToEnvironment(
        thirdParty: Map<String, List<String>>,
        lookalike: LookalikeData,
        segments: Set<String>
    ): PartialEnvironment {
        return PartialEnvironment(
            segments = mapToSegmentsMap(thirdParty, segments),
            lookalikeModels = asJsonMap(lookalike)
        )
    }

    private fun mapDataToEnvironmentForLogging(
        thirdParty: Map<String, List<String>>,
        lookalike: LookalikeData,
        segments: Set<String>
    ): Environment {
        return Environment(
            segments = mapToSegmentsMap(thirdParty, segments),
            lookalike = asJsonMap(lookalike)
        )
    }

    /**
     * thirdParty {"tp":["a","b"]} with segments {"s"} gives
     * {"tp":{"a":true,"b":true},"1p":{"s":true}}; a thirdParty key "1p" is overwritten by the
     * first-party segments.
     */
    private fun mapToSegmentsMap(
        thirdParty: Map<String, List<String>>,
        segments: Set<String>
    ): Map<String, Map<String, Boolean>> = thirdParty.mapValues { entry ->
        entry.value.map { it to true }.toMap()
    }.toMutableMap().also { map ->
        map["1p"] = segments.map { it to true }.toMap()
    }

    /**
     * Clears the id and states first so observers see nothing for the old user, then runs init
     * with the cached events, then the environment update. If either operation throws, the id
     * stays None and updateData and updateSession keep ignoring calls.
     */
    private fun startEngine(
        thisStartEngine: OpaqueQuery,
        userId: String,
        sessionId: String,
        thirdParty: Map<String, List<String>>,
        segments: Set<String>,
        lookalike: LookalikeData
    ) {
        userIdSubject.onNext(None)
        queryStateSubject.onNext(QueryStatesImpl(emptyMap()))
        doOperation("init") { _, state ->
            engineTracker?.trackCall(
                method = "init",
                params = mapOf(
                    "internal_state" to state.toSnapshot().name,
                    "environment" to "{ \"sessionId\" : \"$sessionId\" }",
                    "event_history" to eventListAdapter.toJson(eventsCache),
                )
            )
            thisStartEngine.init(state, sessionId, eventsCache)
        }
        lastTpd = thirdParty
        lastLookalike = lookalike
        // Unites segments with the keys of the manager's stateNames; the cast requires the manager
        // to be a QueryManagerImpl and throws ClassCastException otherwise.
        lastSegments = segments union (queryManager?.let { (it as QueryManagerImpl).stateNames.keys }
            ?: emptySet())

        // The tracker logs lastSegments, while the engine receives only the segments argument.
        doOperation("updateEnvironment (init)") { qm, state ->
            engineTracker?.trackCall(
                method = "updateEnvironment",
                params = mapOf("environment" to environmentAdapter.toJson(mapDataToEnvironmentForLogging(thirdParty, lookalike, lastSegments!!)))
            )
            qm.updateEnvironment(
                state, mapDataToEnvironment(
                    thirdParty = thirdParty,
                    lookalike = lookalike,
                    segments = segments,
                )
            )
        }
        // Published last, so queryStatesObservable and isUserId switch to this user only after
        // both operations have succeeded.
        userIdSubject.onNext(Some(userId))
    }

    /**
     * Round-trips a value through Moshi JSON text and then decodes that text with WelredorJson
     * into a CRDTState.
     */
    private fun Any.toCRDTState(): CRDTState {
        return WelredorJson.json.decodeFromString(anyAdapter.toJson(this))
    }

    @Synchronized
    override fun calculateDelta(queryState: QueryStates, lastSentState: QueryStates): String {
        logger.d { "JAVASCRIPT: calculateDelta($queryState, $lastSentState)" }

        // Only OutOfMemoryError is caught and wrapped; the IllegalStateException thrown for a
        // missing manager passes through unchanged.
        return try {
            val delta: String? = queryManager?.mergeStates(
                queryState,
                lastSentState
            )

            // Runs before the null check below, so the call is tracked even when no manager
            // exists.
            engineTracker?.trackCall(
                method = "calculateDelta",
                params = mapOf("stateMap" to queryState.name, "lastSent" to lastSentState.name)
            )

            delta ?: throw IllegalStateException("Engine not initialised.")
        } catch (e: OutOfMemoryError) {
            throw WelredorOutOfMemoryException(e)
        }
    }
}
