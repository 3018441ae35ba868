/*
 * Combines two evaluated child queries into a CombinatorQuery. It is built from a PairMonoid and
 * from a PairQuery over the interpreter's query set and both children, and each of the two is
 * given the trailing argument 0.
 */
package com.welredor.queryengine.interpreter

import com.welredor.queryengine.queries.CombinatorQuery
import com.welredor.queryengine.queries.PairMonoid
import com.welredor.queryengine.queries.PairQuery
import kotlin.jvm.internal.Lambda

@Suppress("UNCHECKED_CAST")
internal class CommandToFunction25<P>(
    private val owner: Interpreter<P>
) : Lambda<Any>(3), (Lookups, String, List<QValue>) -> Any {
    override fun invoke(
        lookups: Lookups,
        id: String,
        args: List<QValue>
    ): Any {
        require(args.size == 2)

        val queries = owner.queries

        val query1 = owner.evaluate(lookups, args[0]) as GeneralQuery<P>
        val query2 = owner.evaluate(lookups, args[1]) as GeneralQuery<P>

        // The starting state is a Kotlin Pair of each child plan's identity in argument order, so
        // the first query's identity comes first.
        val state = query1.toPlan().identity() to query2.toPlan().identity()
        return CombinatorQuery(
            PairMonoid(state, query1, query2, 0),
            PairQuery(queries, query1, query2, query1, query2, 0),
            query1,
            query2,
            1
        )
    }
}
