/*
 * Evaluates each argument, in list order, to a query and returns the result of handing that list
 * to the query set's orQueries.
 */
package com.welredor.queryengine.interpreter

import kotlin.jvm.internal.Lambda

@Suppress("UNCHECKED_CAST")
internal class CommandToFunction28<P>(
    private val owner: Interpreter<P>
) : Lambda<Any>(3), (Lookups, String, List<QValue>) -> Any {
    override fun invoke(
        lookups: Lookups,
        id: String,
        args: List<QValue>
    ): Any {
        // One argument or none throws IllegalArgumentException before any evaluation, while any
        // larger count is accepted.
        require(args.size >= 2)

        val queries = owner.queries
        val childQueries = args.map { owner.evaluate(lookups, it) as GeneralQuery<P> }
        return queries.orQueries(childQueries)
    }
}
