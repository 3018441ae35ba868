/*
 * Builds a FlagQuery from exactly four arguments. Each is evaluated through the owning interpreter
 * and cast, in order, to a provider id, a segment id, a Boolean flag and a query id. They are then
 * passed to the constructor with the interpreter's query set and two fresh aggregators.
 */
package com.welredor.queryengine.interpreter

import com.welredor.queryengine.queries.FlagQuery
import com.welredor.queryengine.queries.QueryAggregator
import com.welredor.queryengine.queries.QueryId
import com.welredor.queryengine.queries.TPDProviderId
import com.welredor.queryengine.queries.TPDSegmentId
import kotlin.jvm.internal.Lambda

@Suppress("UNCHECKED_CAST")
internal class CommandToFunction22<P>(
    private val owner: Interpreter<P>
) : Lambda<Any>(3), (Lookups, String, List<QValue>) -> Any {
    override fun invoke(
        lookups: Lookups,
        id: String,
        args: List<QValue>
    ): Any {
        // A wrong argument count throws IllegalArgumentException here, before any argument is
        // evaluated.
        require(args.size == 4)

        val queries = owner.queries

        val providerId = owner.evaluate(lookups, args[0]) as TPDProviderId
        val segmentId = owner.evaluate(lookups, args[1]) as TPDSegmentId
        val flag = owner.evaluate(lookups, args[2]) as Boolean
        val queryId = owner.evaluate(lookups, args[3]) as QueryId

        return FlagQuery(
            QueryAggregator(9),
            QueryAggregator(8),
            queries,
            providerId,
            segmentId,
            flag,
            queryId
        )
    }
}
