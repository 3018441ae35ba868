package com.welredor.queryengine.queries

import app.adapter.ObjectAdapter
import com.welredor.queryengine.state.CRDTState
import com.welredor.queryengine.state.Munger
import app.script.NamedPropertySource
import app.script.ValueOperations

class QueryProcessor(
    private val queries: Map<String, KotlinQueries.QueryTriple>,
    private val checksums: Map<String, String>,
    private val idsByEvent: Map<String, List<String>>,
    private val numberConverter: ValueOperations
) {
    val state: QueryStateCache = QueryStateCache()
    private val cache: ObjectAdapter = ObjectAdapter(24)

    private fun interpretQuery(
        source: NamedPropertySource,
        context: QueryContext,
        deltasThisRun: Map<String, CRDTState>,
        qid: String,
        checksum: String,
        state: QueryState
    ): QueryState {
        val query = queries[qid] ?: error("No query found with id: $qid")

        // A null from processEvent counts as no change, so the stored state is still appended to.
        val resultState = query.leftQuery.value.processEvent(source, context) ?: CRDTState.EMPTY
        val appendedAlwaysState = Munger.append(state.state, resultState)
        val deltaForQuery = deltasThisRun[qid]
        // The delta takes part only in this evaluation and is never kept in the returned state.
        val appendedDeltaState = deltaForQuery?.let { Munger.append(appendedAlwaysState, it) } ?: appendedAlwaysState
        val queryResult = query.rightQuery.value.evaluate(appendedDeltaState, context)

        val record = query.combiner.invoke(context, queryResult)

        // Stores the state without this run's delta, so stored states never include deltas.
        return QueryState(checksum, appendedAlwaysState, record, state.activations)
    }

    fun processQueries(
        queries: Map<String, QueryState>,
        deltas: Map<String, CRDTState>,
        context: QueryContext,
        source: NamedPropertySource,
        strategy: QueryWorker.QueryProcessStrategy,
    ): QueryResult2 {
        val errors: MutableList<String> = ArrayList()
        val sourceName: String = source.name

        val updated = LinkedHashMap<String, QueryState>()

        // IndirectUpdate touches only queries already present in the given states; DirectUpdate
        // only delta keys that have a checksum.
        val sourceQueryIds = when (strategy) {
            QueryWorker.QueryProcessStrategy.All -> idsByEvent[sourceName] ?: emptyList()
            QueryWorker.QueryProcessStrategy.IndirectUpdate -> {
                val hits = idsByEvent[sourceName] ?: emptyList()
                hits.filter { queries.containsKey(it) }
            }
            QueryWorker.QueryProcessStrategy.DirectUpdate -> deltas.keys.filter { checksums.containsKey(it) }
            QueryWorker.QueryProcessStrategy.ModelUpdate ->
                idsByEvent["!UpdateLookalikeModels"].orEmpty() +
                        idsByEvent["!UpdateSecondPartyData"].orEmpty() +
                        idsByEvent["!UpdateThirdPartyData"].orEmpty()
        }

        // Segment entry/exit events record the segment in the context's first-party data.
        if (sourceName == "SegmentEntry" || sourceName == "SegmentExit") {
            val obj = source.getProperty_(listOf("segment_number"))
            val segNum = obj?.let { numberConverter.asNumber(it)?.toInt() }
            if (segNum != null) {
                // Throws ClassCastException if the context is not an EvaluationContext.
                context as EvaluationContext

                val firstPartyData = context.firstPartyData
                context.firstPartyData = buildMap {
                    putAll(firstPartyData)
                    val op = firstPartyData["1p"] ?: emptyMap()
                    put("1p", buildMap {
                        putAll(op)
                        // Entry marks the segment true and exit marks it false, keyed by the
                        // segment number as a string.
                        put(segNum.toString(), sourceName == "SegmentEntry")
                    })
                }

                // Rebuilt after each change so activations match the updated first-party data.
                context.segmentActivations = context.firstPartyData.toSegmentArrays()
            }
        }

        sourceQueryIds.forEach { qid ->
            var query = queries[qid] ?: run {
                // This runs outside the try below, so a missing checksum aborts the whole call
                // instead of being recorded as an error.
                val checksum = checksums[qid] ?: error("No checksum found for id: $qid")
                QueryState(checksum, CRDTState.EMPTY, QueryResult(data = false), emptyMap())
            }

            // On failure the previous state, or the fresh empty one, is kept and the error
            // recorded.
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
                errors.add("Failed to interpret query $qid, Got $e")
            }

            updated[qid] = query
        }

        // Updated states override input entries; untouched queries pass through unchanged.
        return QueryResult2(queries = queries + updated, errors = errors)
    }

    fun processAll(
        queries: Map<String, QueryState>,
        deltas: Map<String, CRDTState>,
        context: QueryContext,
        sources: List<NamedPropertySource>,
        strategy: QueryWorker.QueryProcessStrategy
    ): QueryResult2 {
        val accumulatedErrors = ArrayList<String>()
        val accumulatedQueries = LinkedHashMap<String, QueryState>()

        for (source in sources) {
            // Each source sees the states produced by earlier sources.
            val target = queries + accumulatedQueries
            val processed = processQueries(target, deltas, context, source, strategy)
            accumulatedQueries.putAll(processed.queries)
            accumulatedErrors.addAll(processed.errors)
        }

        // With no sources the result is empty, not the input queries.
        return QueryResult2(
            queries = accumulatedQueries,
            errors = accumulatedErrors
        )
    }

    companion object {
        /**
         * Keys must parse as Int or this throws; values are ordered by key number and the keys
         * dropped, e.g. {"10": true, "2": false} becomes [false, true].
         */
        fun Map<String, Map<String, Any?>>.toSegmentArrays(): Map<String, Any?> {
            return mapValues {
                it.value.asSequence().map { (k, v) -> k.toInt() to v }.sortedBy { it.first }.map {
                    it.second
                }.toList()
            }
        }
    }
}
