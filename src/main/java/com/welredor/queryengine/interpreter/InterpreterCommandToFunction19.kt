/*
 * Builds an AggregateQuery whose StateReducer gets queries, an event type, a
 * PropertyObjectPredicate and a traversal list, with a GeneralPredicate as the AggregateQuery's
 * third argument.
 */
package com.welredor.queryengine.interpreter

import com.welredor.queryengine.queries.AggregateQuery
import com.welredor.queryengine.queries.PropertyObjectPredicate
import com.welredor.queryengine.queries.QueryAggregator
import com.welredor.queryengine.queries.StateReducer

/**
 * assert gets 4 and QPrefixes.typePrefix and must yield four entries, which are evaluated in
 * order; a failed cast stops before later arguments are read.
 */
@Suppress("UNCHECKED_CAST")
internal fun <P> Interpreter<P>.commandToFunction19(): (Lookups, String, List<QValue>) -> Any? =
    { lookups, _, args ->
        val padded = assert(args, 4, QPrefixes.typePrefix)
        require(padded.size == 4)

        val b = queries
        val eventType = evaluateString(lookups, padded[0])
        val predicate = recurse(lookups, padded[1]) as PropertyObjectPredicate<P>
        val traversal = evaluateList(lookups, padded[2])
        val assertion = recurse(lookups, padded[3]) as GeneralPredicate
        AggregateQuery(
            QueryAggregator(6),
            StateReducer(b, eventType, predicate, traversal, 0),
            assertion,
            5,
        )
    }
