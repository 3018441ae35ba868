/*
 * Builds an AggregateQuery whose reducer is a StateReducer over a single field. After argumentsOf
 * processes the arguments with QPrefixes.indexPrefix, the evaluated field name, property predicate
 * and equality-property list go into the StateReducer. The numeric mapper goes into the
 * AggregateQuery beside a fresh QueryAggregator.
 */
package com.welredor.queryengine.interpreter

import com.welredor.queryengine.queries.AggregateQuery
import com.welredor.queryengine.queries.PropertyObjectPredicate
import com.welredor.queryengine.queries.QueryAggregator
import com.welredor.queryengine.queries.StateReducer
import kotlin.jvm.internal.Lambda

@Suppress("UNCHECKED_CAST")
internal class CommandToFunction30<P>(
    private val owner: Interpreter<P>
) : Lambda<Any>(3), (Lookups, String, List<QValue>) -> Any {
    override fun invoke(
        lookups: Lookups,
        id: String,
        args: List<QValue>
    ): Any {
        val argsNoSystem =
            owner.argumentsOf(args, expectedLength = 4, systemNameHead = QPrefixes.indexPrefix)
        // Exactly four arguments must remain after argumentsOf, or IllegalArgumentException is
        // thrown before anything is evaluated.
        require(argsNoSystem.size == 4)

        val queries = owner.queries
        val field = owner.evaluateString(lookups, argsNoSystem[0])
        val fieldPredicate = owner.evaluate(lookups, argsNoSystem[1]) as PropertyObjectPredicate<P>
        val equalityProperties = owner.evaluateList(lookups, argsNoSystem[2])
        val mapper = owner.evaluate(lookups, argsNoSystem[3]) as (Number) -> Any

        return AggregateQuery(
            QueryAggregator(7),
            StateReducer(queries, field, fieldPredicate, equalityProperties, 1),
            mapper,
            6
        )
    }
}
