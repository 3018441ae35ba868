/*
 * Evaluates a query node whose behaviour is chosen by kind, with first and second holding
 * sub-queries, functions or a key as that kind needs. The plan and stateful views return the
 * monoid and stateful object given at construction. evaluate casts the incoming state to the shape
 * each kind expects: a list of sub-states for kind 0, a pair for kinds 1 and 4, one shared state
 * for kind 3 and a tagged state for the fallback.
 */
package com.welredor.queryengine.queries

import combinators.ListMonoid

class CombinatorQuery(
    private val monoid: Monoid,
    private val stateful: StatefulQuery,
    val first: Any?,
    val second: Any?,
    val kind: Int
) : QueryNode {

    /**
     * Builds kind 0, storing the combinator function as first and the sub-queries as second.
     */
    constructor(
        monoid: ListMonoid,
        stateful: SourceQuery,
        combinatorFn: (List<(Any?) -> Any?>) -> Any?,
        queryNodes: List<QueryNode>
    ) : this(monoid, stateful, combinatorFn, queryNodes, 0)

    override fun toPlan(): Monoid = monoid

    override fun asStateful(): StatefulQuery = stateful

    override fun evaluate(context: QueryContext, state: Any?): ResultValue {
        return when (kind) {
            0 -> {
                // zip stops at the shorter of the two lists, so the combinator gets one deferred
                // evaluation for each sub-query that has a state.
                val queryNodes = second as List<QueryNode>
                // each sub-query is paired with its own state as a deferred evaluation
                val stateContextPairs = queryNodes.zip(state as List<*>) { queryNode, queryState ->
                    AndOrQueryCallback(queryNode, context, queryState)
                }
                ResultValue.toQueryResult((first as (List<(Any?) -> Any?>) -> Any?)(stateContextPairs))
            }
            1 -> {
                val pair = state as Pair<*, *>
                // Both sides are evaluated before the && (or the || in kind 4), so the right
                // side's evaluation always runs.
                val left = (first as QueryNode).evaluate(context, pair.first)
                val right = (second as QueryNode).evaluate(context, pair.second)
                BooleanResult(left.asBoolean() && right.asBoolean())
            }
            2 -> {
                val key = second as String
                // Requires an EvaluationContext; a missing "1p" map or a missing key yields false.
                val firstParty = (context as EvaluationContext).firstPartyData["1p"] as Map<*, *>?
                ResultValue.toQueryResult(firstParty?.get(key) as Boolean? ?: false)
            }
            3 -> {
                val isTrue = (second as QueryNode).evaluate(context, state).asBoolean()
                ResultValue.toQueryResult((first as (Boolean) -> Any?)(isTrue))
            }
            4 -> {
                val pair = state as Pair<*, *>
                val left = (first as QueryNode).evaluate(context, pair.first)
                val right = (second as QueryNode).evaluate(context, pair.second)
                BooleanResult(left.asBoolean() || right.asBoolean())
            }
            else -> {
                val taggedState = state as SessionViewQueryState
                val tag = taggedState.uuid
                val query = first as QueryNode
                // a state whose tag does not match the context falls back to the identity
                query.evaluate(
                    context,
                    if (tag != null && tag == (second as (QueryContext) -> Any?)(context)) taggedState.m
                    else query.toPlan().identity()
                )
            }
        }
    }
}
