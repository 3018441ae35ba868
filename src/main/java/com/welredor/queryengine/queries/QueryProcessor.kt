/*
 * Runs stored queries against event sources and folds each query's new partial state into a map of
 * per-query states keyed by id. processAll feeds sources one at a time into processQueries,
 * passing in the states built so far so that each source sees the results of the sources before
 * it. processQueries picks the query ids for the strategy, updates segment data in an evaluation
 * context for segment entry and exit events, and then runs interpretQuery for each id. A failing
 * query adds an error message instead of stopping the run. interpretQuery appends the left query's
 * update to the stored state and computes the result through the right query and the combiner.
 */
package com.welredor.queryengine.queries

import com.welredor.queryengine.state.CRDTState
import com.welredor.queryengine.state.Munger
import app.script.NamedPropertySource
import app.script.ValueOperations

/**
 * queries holds the definitions by id, checksums supplies the checksum for a query that has no
 * state yet, and idsByEvent lists the query ids that listen to each event name.
 */
class QueryProcessor(
    val queries: Map<String, QueryTriple>,
    val checksums: Map<String, String>,
    private val idsByEvent: Map<String, List<String>>,
    private val numberConverter: ValueOperations
) {
    /**
     * Which queries a run touches: All those that listen to the event, IndirectUpdate only those
     * already in the given states (replaying past events over new queries), DirectUpdate those
     * whose external state changed, ModelUpdate those that listen to model and segment updates.
     */
    enum class QueryProcessStrategy { All, IndirectUpdate, DirectUpdate, ModelUpdate }

    /** The source of runs that have no event: it has no name and no properties. */
    val state: NamedPropertySource = NullPropertyAccessor()

    /**
     * Throws if qid has no definition; processQueries catches this along with any other failure.
     */
    private fun interpretQuery(
        source: NamedPropertySource,
        context: QueryContext,
        deltasThisRun: Map<String, CRDTState>,
        qid: String,
        checksum: String,
        state: QueryState
    ): QueryState {
        val query = queries[qid] ?: error("No query found with id: $qid")

        // A null update counts as an empty state, so the stored state is carried over unchanged.
        val resultState = query.leftQuery.asStateful().update(source, context) ?: CRDTState.EMPTY
        val appendedAlwaysState = with(Munger) { state.state append resultState }
        val deltaForQuery = deltasThisRun[qid]
        // The delta is layered on only to compute the result. The returned state keeps
        // appendedAlwaysState, so the delta is never stored and must be passed again on every run.
        val appendedDeltaState = deltaForQuery?.let { with(Munger) { appendedAlwaysState append it } } ?: appendedAlwaysState
        val queryResult = query.rightQuery.asStateful().result(appendedDeltaState, context)

        // Throws ClassCastException if the combiner returns anything but a QueryResult.
        val record = query.combiner.invoke(context, queryResult) as QueryResult

        return QueryState(checksum, appendedAlwaysState, record, state.activations)
    }

    fun processQueries(
        queries: Map<String, QueryState>,
        deltas: Map<String, CRDTState>,
        context: QueryContext,
        source: NamedPropertySource,
        strategy: QueryProcessStrategy,
    ): QueryStatesResult {
        val errors: MutableList<String> = ArrayList()
        val sourceName: String = source.name

        val updated = LinkedHashMap<String, QueryState>()

        // For example, with DirectUpdate, delta keys {a, b}, and a checksum only for a, only a
        // runs. DirectUpdate and ModelUpdate ignore the source name.
        val sourceQueryIds = when (strategy) {
            QueryProcessStrategy.All -> idsByEvent[sourceName] ?: emptyList()
            QueryProcessStrategy.IndirectUpdate -> {
                val hits = idsByEvent[sourceName] ?: emptyList()
                hits.filter { queries.containsKey(it) }
            }
            QueryProcessStrategy.DirectUpdate -> deltas.keys.filter { checksums.containsKey(it) }
            QueryProcessStrategy.ModelUpdate ->
                idsByEvent["!UpdateLookalikeModels"].orEmpty() +
                        idsByEvent["!UpdateSecondPartyData"].orEmpty() +
                        idsByEvent["!UpdateThirdPartyData"].orEmpty()
        }

        // Segment entry/exit events record the segment in the context's first-party data.
        if (sourceName == "SegmentEntry" || sourceName == "SegmentExit") {
            val obj = source.getProperty_(listOf("segment_number"))
            // A missing or non-numeric segment_number leaves segNum null, so the context stays
            // untouched.
            val segNum = obj?.let { numberConverter.asNumber(it)?.toInt() }
            if (segNum != null) {
                // Throws if the context is not an EvaluationContext; this is outside the try, so
                // the whole call fails.
                context as EvaluationContext

                val firstPartyData = context.firstPartyData
                // Builds new maps rather than mutating the old ones. For example, entry to segment
                // 7 makes "1p" hold {"7": true}, a later exit sets it to false, and other
                // providers are kept.
                context.firstPartyData = buildMap {
                    putAll(firstPartyData)
                    val op = firstPartyData["1p"] as Map<String, Any?>? ?: emptyMap()
                    put("1p", buildMap<String, Any?> {
                        putAll(op)
                        put(segNum.toString(), sourceName == "SegmentEntry")
                    })
                }

                context.segmentActivations = toSegmentArrays(context.firstPartyData)
            }
        }

        sourceQueryIds.forEach { qid ->
            var query = queries[qid] ?: run {
                val checksum = checksums[qid] ?: error("No checksum found for id: $qid")
                QueryState(checksum, CRDTState.EMPTY, QueryResult(false), emptyMap())
            }

            try {
                query = interpretQuery(
                    source = source,
                    context = context,
                    deltasThisRun = deltas,
                    qid = qid,
                    checksum = query.checksum,
                    state = query,
                )
            } catch (e: Throwable) {
                // The previous state, or the fresh empty one, is still written below.
                errors.add("Failed to interpret query $qid, Got $e")
            }

            updated[qid] = query
        }

        // Entries in updated replace same-id entries, and queries that were not run pass through
        // unchanged.
        return QueryStatesResult(queries = queries + updated, errors = errors)
    }

    fun processAll(
        queries: Map<String, QueryState>,
        deltas: Map<String, CRDTState>,
        context: QueryContext,
        sources: List<NamedPropertySource>,
        strategy: QueryProcessStrategy
    ): QueryStatesResult {
        val accumulatedErrors = ArrayList<String>()
        val accumulatedQueries = LinkedHashMap<String, QueryState>()

        for (source in sources) {
            // Each source sees the states that earlier sources produced in this call.
            val target = queries + accumulatedQueries
            val processed = processQueries(target, deltas, context, source, strategy)
            accumulatedQueries.putAll(processed.queries)
            accumulatedErrors.addAll(processed.errors)
        }

        // With no sources, the result is an empty map rather than the input states.
        return QueryStatesResult(
            queries = accumulatedQueries,
            errors = accumulatedErrors
        )
    }

    companion object {
        /**
         * Lists the active segments of each provider, ordered by segment number where the ids are
         * numbers, e.g. {"10": true, "2": true, "3": false} becomes ["2", "10"].
         */
        @JvmStatic
        fun toSegmentArrays(segments: Map<String, Any?>): Map<String, Any?> {
            // Each value must be a map. Ids that are not numbers sort after all numeric ones.
            return segments.mapValues {
                (it.value as Map<String, Any?>).asSequence().filter { entry -> SegmentFlagSelector(entry) == true }
                    .map { entry -> SegmentNameSelector(entry) as String }.sortedBy { k -> k.toIntOrNull() ?: Int.MAX_VALUE }.toList()
            }
        }
    }
}
