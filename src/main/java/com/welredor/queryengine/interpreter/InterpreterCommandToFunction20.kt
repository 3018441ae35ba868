/*
 * Builds a CombinatorQuery from queries and one argument that must recurse to a TPDSegmentId, with
 * two QueryAggregator instances.
 */
package com.welredor.queryengine.interpreter

import com.welredor.queryengine.queries.CombinatorQuery
import com.welredor.queryengine.queries.QueryAggregator
import com.welredor.queryengine.queries.TPDSegmentId

/**
 * Any count other than one argument throws IllegalArgumentException before recursion.
 */
internal fun <P> Interpreter<P>.commandToFunction20(): (Lookups, String, List<QValue>) -> Any? =
    { lookups, _, args ->
        require(args.size == 1)

        val b = queries
        val segmentId = recurse(lookups, args[0]) as TPDSegmentId
        CombinatorQuery(
            QueryAggregator(3),
            QueryAggregator(2),
            b,
            segmentId,
            2,
        )
    }
