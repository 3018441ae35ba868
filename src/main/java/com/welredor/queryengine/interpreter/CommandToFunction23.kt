/*
 * Builds a ScoreQuery from two arguments, evaluated to a ModelId and to a predicate over Double.
 * Both go to the constructor with the interpreter's query set and two fresh aggregators.
 */
package com.welredor.queryengine.interpreter

import com.welredor.queryengine.queries.ModelId
import com.welredor.queryengine.queries.Predicate
import com.welredor.queryengine.queries.QueryAggregator
import com.welredor.queryengine.queries.ScoreQuery
import kotlin.jvm.internal.Lambda

@Suppress("UNCHECKED_CAST")
internal class CommandToFunction23<P>(
    private val owner: Interpreter<P>
) : Lambda<Any>(3), (Lookups, String, List<QValue>) -> Any {
    override fun invoke(
        lookups: Lookups,
        id: String,
        args: List<QValue>
    ): Any {
        require(args.size == 2)

        val queries = owner.queries

        val modelId = owner.evaluate(lookups, args[0]) as ModelId
        // Erasure means only the Predicate type is checked at this cast; the Double type argument
        // is not.
        val predicate = owner.evaluate(lookups, args[1]) as Predicate<Double>

        return ScoreQuery(
            QueryAggregator(5),
            QueryAggregator(4),
            predicate,
            queries,
            modelId,
            0
        )
    }
}
