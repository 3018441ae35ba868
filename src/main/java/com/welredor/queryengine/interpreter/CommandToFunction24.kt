/*
 * Builds a windowed AggregateQuery from a child query, a window size and a chunk size. First,
 * argumentsOf reduces the raw arguments to three; it is handed 3 and QLong(100L). The chunk count
 * is the window size divided by the chunk size, rounded up. That count and both sizes feed a
 * WindowQuery, which is paired with an ActionHandler whose state starts at Long.MIN_VALUE.
 */
package com.welredor.queryengine.interpreter

import com.welredor.queryengine.queries.AggregateQuery
import com.welredor.queryengine.queries.TimeWindowMonoidState
import com.welredor.queryengine.queries.WindowQuery
import kotlin.collections.F_2
import kotlin.jvm.internal.Lambda
import kotlin.math.ceil
import app.storage2.ActionHandler

@Suppress("UNCHECKED_CAST")
internal class CommandToFunction24<P>(
    private val owner: Interpreter<P>
) : Lambda<Any>(3), (Lookups, String, List<QValue>) -> Any {
    override fun invoke(
        lookups: Lookups,
        id: String,
        args: List<QValue>
    ): Any {
        val argsNoPrefixes = owner.argumentsOf(args, 3, QLong(100L))
        require(argsNoPrefixes.size == 3)

        val queries = owner.queries

        val query = owner.evaluate(lookups, argsNoPrefixes[0]) as GeneralQuery<P>
        val windowSize = owner.evaluate(lookups, argsNoPrefixes[1]) as Number
        // The division is done in Double: a window of 60 with chunks of 25 gives ceil(2.4) = 3,
        // and a chunk size of 0 gives Infinity rather than an exception.
        val chunkSize = owner.evaluate(lookups, argsNoPrefixes[2]) as Number
        // Number of chunks needed to cover the whole window
        val numChunks = ceil(windowSize.toDouble() / chunkSize.toDouble())

        val initialState = TimeWindowMonoidState(Long.MIN_VALUE, F_2.Y())
        return AggregateQuery(
            ActionHandler(10, initialState, query),
            WindowQuery(query, queries, windowSize, numChunks, windowSize, numChunks, query),
            query,
            7
        )
    }
}
