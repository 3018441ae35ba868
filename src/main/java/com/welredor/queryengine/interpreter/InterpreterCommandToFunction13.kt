/*
 * Builds an AggregateQuery from three arguments: an event type string, a PropertyObjectPredicate
 * and a projection taking a Long, with the first two feeding a SourceQuery built over queries.
 */
package com.welredor.queryengine.interpreter

import com.welredor.queryengine.queries.AggregateQuery
import com.welredor.queryengine.queries.PropertyObjectPredicate
import com.welredor.queryengine.queries.QueryAggregator
import com.welredor.queryengine.queries.SourceQuery

/**
 * assert receives 3 and QPrefixes.typePrefix; its result must have exactly three entries, or
 * require throws IllegalArgumentException.
 */
@Suppress("UNCHECKED_CAST")
internal fun <P> Interpreter<P>.commandToFunction13(): (Lookups, String, List<QValue>) -> Any? =
    { lookups, _, args ->
        val padded = assert(args, 3, QPrefixes.typePrefix)
        require(padded.size == 3)

        val b = queries
        val eventType = evaluateString(lookups, padded[0])
        val predicate = recurse(lookups, padded[1]) as PropertyObjectPredicate<P>
        val projection = recurse(lookups, padded[2]) as (Long) -> Any
        AggregateQuery(
            QueryAggregator(1),
            SourceQuery(b, 3, eventType, predicate),
            projection,
            1,
        )
    }
