/*
 * A stateful query with two behaviours chosen by kind. Kind 2 fans out to a list of child queries
 * and keeps a string-keyed group of their states. Any other kind counts matching events in a
 * one-slot tuple. update gives one event's contribution to the state, or null when the event
 * contributes nothing. result turns a state back into the children's results or into a count.
 */
package com.welredor.queryengine.queries

import app.script.NamedPropertySource
import com.welredor.queryengine.state.Add
import com.welredor.queryengine.state.CRDTState
import com.welredor.queryengine.state.IntNumber
import com.welredor.queryengine.state.StateNode
import com.welredor.queryengine.state.StringGroup
import com.welredor.queryengine.state.Tuple
import com.welredor.queryengine.state.Unbounded
import com.welredor.queryengine.state.Value

/**
 * kind 2 runs the list of queries in first side by side, keeping their states under their
 * positions ("0", "1", ...); kind 3 counts the events named first that pass the predicate second.
 */
class SourceQuery(
    private val queries: Queries,
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : StatefulQuery {

    @Suppress("UNCHECKED_CAST")
    override fun update(event: NamedPropertySource, context: QueryContext): CRDTState? = when (kind) {
        2 -> {
            // Children that return null are left out, so a missing key means that child had no
            // update.
            val states = (first as List<QueryNode>).mapIndexedNotNull { index, query ->
                query.asStateful().update(event, context)?.let { index.toString() as Comparable<*> to it }
            }
            // When no child produced anything, null is returned rather than an empty group.
            if (states.isEmpty()) null else CRDTState(StateNode(null, StringGroup(Unbounded(states.toMap()))))
        }
        else ->
            if (queries.asString(event.getProperty(queries.nameKeys)) == first && (second as (Any?) -> Boolean)(event)) {
                // A matching event contributes an Add command with the value 1, so that appended
                // states sum into the count.
                CRDTState(listOf(Add(1)), Tuple(listOf(Value(IntNumber(1L)))))
            } else {
                // Any kind other than 2 takes this counting branch.
                null
            }
    }

    /**
     * For the counter, a missing state or missing slot gives 0.
     */
    @Suppress("UNCHECKED_CAST")
    override fun result(state: CRDTState?, context: QueryContext): Any = when (kind) {
        2 -> {
            // A null state makes every child compute its result from a null state.
            val states = state?.extractQueryMap()
            (first as List<QueryNode>).mapIndexed { index, query ->
                query.asStateful().result(states?.get(index.toString()) as CRDTState?, context)
            }
        }
        else -> state?.getSingleStateValue()?.number?.toLong() ?: 0L
    }
}
