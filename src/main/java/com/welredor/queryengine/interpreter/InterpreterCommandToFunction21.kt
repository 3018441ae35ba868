/*
 * Builds a FlagQuery from queries, two QueryAggregator instances and four recursed arguments: a
 * provider id, a segment id, a Boolean flag and a QueryId.
 */
package com.welredor.queryengine.interpreter

import com.welredor.queryengine.queries.FlagQuery
import com.welredor.queryengine.queries.QueryAggregator
import com.welredor.queryengine.queries.QueryId
import com.welredor.queryengine.queries.TPDProviderId
import com.welredor.queryengine.queries.TPDSegmentId

/**
 * Arguments are recursed in order, so a value of the wrong type, such as a non-Boolean third
 * argument, throws before the rest are read.
 */
internal fun <P> Interpreter<P>.commandToFunction21(): (Lookups, String, List<QValue>) -> Any? =
    { lookups, _, args ->
        require(args.size == 4)

        val b = queries
        val providerId = recurse(lookups, args[0]) as TPDProviderId
        val segmentId = recurse(lookups, args[1]) as TPDSegmentId
        val flag = recurse(lookups, args[2]) as Boolean
        val queryId = recurse(lookups, args[3]) as QueryId
        FlagQuery(
            QueryAggregator(9),
            QueryAggregator(8),
            b,
            providerId,
            segmentId,
            flag,
            queryId,
        )
    }
