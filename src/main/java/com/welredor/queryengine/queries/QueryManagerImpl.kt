/*
 * Runs the OpaqueQuery operations on a UserState. init, process and updateEnvironment hand off to
 * action objects, and their query states are folded back into the user state. joinExternalState
 * and mergeStates exchange CRDT states as JSON shaped as query name → checksum → state. Both use
 * stateNames, which maps each query name to its current checksum, to drop states for unknown
 * queries or stale checksums. Munger supplies the join and delta operations.
 */
package com.welredor.queryengine.queries

import com.welredor.queryengine.state.CRDTState
import com.welredor.queryengine.state.CRDTStateSerializer
import com.welredor.queryengine.state.Munger
import com.welredor.queryengine.state.StateUtils
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import app.script.NamedPropertySource
import app.script.ValueOperations

internal class QueryManagerImpl(
    queries: Map<String, QueryTriple>,
    idsByEvent: Map<String, List<String>>,
    val stateNames: Map<String, String>,
    valueOperations: ValueOperations,
) : OpaqueQuery {
  private val stateOps = Munger
  val queryProcessor: QueryProcessor = QueryProcessor(queries, stateNames, idsByEvent, valueOperations)

  // Any failure of the operation is turned into an error entry instead of being thrown
  private fun runSafely(q: UserState, op: () -> QueryStatesResult): UserStateResult {
    val r =
        try {
          op()
        } catch (e: Throwable) {
          QueryStatesResult(emptyMap(), listOf("Error executing operation: $e"))
        }
    // Returned states replace entries with the same key. After a failure the map is empty, so the
    // previous states are kept unchanged.
    return UserStateResult(q.copy(internalQueryStates = q.internalQueryStates + r.queries), r.errors)
  }

  override fun init(q: UserState, timestamp: String?, stateSyncRestores: List<NamedPropertySource>): UserStateResult {
    // Drops stored states whose query name is not a key of stateNames before bootstrapping.
    val internalQueryStateUpdates =
        q.internalQueryStates
            .filter { stateNames.containsKey(it.key) }

    val qWithoutStates = q.copy(internalQueryStates = internalQueryStateUpdates)
    return runSafely(qWithoutStates) { QueryManagerInitBootstrap(this, qWithoutStates, timestamp, stateSyncRestores).invoke() }
  }

  override fun process(q: UserState, records: List<NamedPropertySource>): UserStateResult =
      runSafely(q) { QueryManagerProcessAction(this, q, records).invoke() as QueryStatesResult }

  override fun updateEnvironment(q: UserState, environment: PartialEnvironment): UserStateResult =
      runSafely(q) { UpdateEnvironmentAction(environment, this, q).invoke() as QueryStatesResult }

  override fun joinExternalState(
      q: UserState,
      allQueriesExternalStates: String,
  ): Pair<UserStateResult, String> {
    val deserialisedStates: Map<String, Map<String, CRDTState>?> =
        if (allQueriesExternalStates == "null") {
          emptyMap()
        } else {
          Json.decodeFromString(
              MapSerializer(String.serializer(), MapSerializer(String.serializer(), CRDTStateSerializer).nullable),
              allQueriesExternalStates,
          )
        }

    val inputs =
        deserialisedStates.mapNotNull { (queryName, allQueries) ->
          val checksum = stateNames[queryName]
          // Keeps a query only if it is known and the payload has an entry for its current
          // checksum. For example, with stateNames {q1: abc}, the input {q1: {old: s}} is dropped.
          if (checksum == null) null else allQueries?.get(checksum)?.let { queryName to it }
        }.toMap()

    val errors = mutableListOf<String>()
    // Iterates over existing and incoming keys together. A key with no incoming state joins its
    // existing state with itself, and a key that is new is taken as received.
    val updates =
        (q.externalStateMap + inputs)
            .mapValues { (queryName, d) ->
              val existing = q.externalStateMap[queryName]
              if (existing == null) {
                d
              } else {
                try {
                  with(stateOps) { d join existing }
                } catch (t: Throwable) {
                  errors.add("Failed to join external state. Had $existing, received $d. $t")
                  existing
                }
              }
            }

    val merged = UserStateResult(q.copy(externalStateMap = updates), errors)

    // The returned JSON covers the whole merged external map, not just the entries that arrived.
    val s = updates.mapValues { ud -> StateUtils.simplifyJson(StateUtils.toJson(ud.value)) }
    val mergedAsString =
        Json.encodeToString(
            MapSerializer(String.serializer(), JsonElement.serializer()),
            s,
        )
    return merged to mergedAsString
  }
  override fun mergeStates(
      current: QueryStates,
      previous: QueryStates,
  ): String {
    val b: MutableMap<String, Map<String, CRDTState>> = mutableMapOf()
    current.states.forEach { (k, v) ->
      val checksum = stateNames[k]
      // Queries absent from stateNames are not exported.
      if (checksum != null) {
        val old = previous.states[k]
        var state = v.state
        if (old != null) {
          // A delta is taken only when the previous state was built under the same checksum.
          // Otherwise the full current state is sent.
          if (old.checksum == checksum) {
            state = with(stateOps) { v.state delta old.state }
          }
        }
        // Queries whose resulting state is CRDTState.EMPTY are left out of the output.
        if (state != CRDTState.EMPTY) {
          b[k] = mapOf(checksum to state)
        }
      }
    }
    // Uses the same nested shape that joinExternalState decodes.
    return Json.encodeToString(
        MapSerializer(
            String.serializer(),
            MapSerializer(String.serializer(), CRDTStateSerializer).nullable,
        ),
        b,
    )
  }
}
