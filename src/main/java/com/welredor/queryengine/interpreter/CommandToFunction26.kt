/*
 * Combines two evaluated child queries into a CombinatorQuery built from a PairMonoid and a
 * PairQuery. It matches CommandToFunction25, except that both parts receive 1 instead of 0 and the
 * CombinatorQuery receives 4 instead of 1.
 */
package com.welredor.queryengine.interpreter

import com.welredor.queryengine.queries.CombinatorQuery
import com.welredor.queryengine.queries.PairMonoid
import com.welredor.queryengine.queries.PairQuery
import kotlin.jvm.internal.Lambda

@Suppress("UNCHECKED_CAST")
internal class CommandToFunction26<P>(
    private val owner: Interpreter<P>
) : Lambda<Any>(3), (Lookups, String, List<QValue>) -> Any {
    override fun invoke(
        lookups: Lookups,
        id: String,
        args: List<QValue>
    ): Any {
        // Exactly two arguments are required, and the count is checked before either one is
        // evaluated.
        require(args.size == 2)

        val queries = owner.queries

        val query1 = owner.evaluate(lookups, args[0]) as GeneralQuery<P>
        val query2 = owner.evaluate(lookups, args[1]) as GeneralQuery<P>

        val state = query1.toPlan().identity() to query2.toPlan().identity()
        return CombinatorQuery(
            PairMonoid(state, query1, query2, 1),
            PairQuery(queries, query1, query2, query1, query2, 1),
            query1,
            query2,
            4
        )
    }
}
