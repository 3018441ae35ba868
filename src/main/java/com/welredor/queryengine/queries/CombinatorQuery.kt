package com.welredor.queryengine.queries

import coil.network.f_2
import combinators.ListMonoid
import app.analytics2.toResultValue

/**
 * kind decides what first and second hold; the secondary constructor always builds kind 0.
 */
class CombinatorQuery(
    override val asMonoid: Monoid,
    override val asStateful: StatefulQuery,
    val first: Any?,
    val second: Any?,
    val kind: Int
) : QueryNode {

    constructor(
        monoid: ListMonoid,
        stateful: f_2,
        combinatorFn: (List<() -> ResultValue>) -> Any?,
        queryNodes: ArrayList<QueryNode>
    ) : this(monoid, stateful, combinatorFn, queryNodes, 0)

    override fun evaluate(context: QueryContext, state: Any?): ResultValue {
        return when (kind) {
            0 -> {
                // zip stops at the shorter list, so sub-queries without a state, or states without
                // a sub-query, are dropped.
                val queryNodes = second as ArrayList<QueryNode>
                // each sub-query is paired with its own state as a deferred evaluation
                val stateContextPairs = queryNodes.zip(state as List<*>) { queryNode, queryState ->
                    { queryNode.evaluate(context, queryState) }
                }
                // Evaluations stay deferred, so the combinator function decides which sub-queries
                // actually run.
                toResultValue((first as (List<() -> ResultValue>) -> Any?)(stateContextPairs))
            }
            1 -> {
                val pair = state as Pair<*, *>
                val left = (first as QueryNode).evaluate(context, pair.first)
                val right = (second as QueryNode).evaluate(context, pair.second)
                // Both sides are evaluated before combining, so there is no short-circuit.
                BooleanResult(left.asBoolean() && right.asBoolean())
            }
            2 -> {
                val key = second as String
                // A missing "1p" map or key yields false; a non-Boolean value throws
                // ClassCastException.
                val firstParty = (context as EvaluationContext).firstPartyData["1p"] as Map<*, *>?
                toResultValue(firstParty?.get(key) as Boolean? ?: false)
            }
            3 -> {
                val isTrue = (second as QueryNode).evaluate(context, state).asBoolean()
                toResultValue((first as (Boolean) -> Any?)(isTrue))
            }
            4 -> {
                val pair = state as Pair<*, *>
                val left = (first as QueryNode).evaluate(context, pair.first)
                val right = (second as QueryNode).evaluate(context, pair.second)
                BooleanResult(left.asBoolean() || right.asBoolean())
            }
            else -> {
                // A null tag also falls back to the identity.
                val taggedState = state as TaggedState
                val tag = taggedState.tag
                val query = first as QueryNode
                // a state whose tag does not match the context falls back to the identity
                query.evaluate(
                    context,
                    if (tag != null && tag == (second as (QueryContext) -> Any?)(context)) taggedState.value
                    else query.asMonoid.identity()
                )
            }
        }
    }
}
