/*
 * Builds a ScoreQuery over two child queries and a numeric predicate. Its state starts as the pair
 * of both plans' identities inside a PairMonoid. A CropPickerLauncher is also built from the
 * interpreter's query set and both children.
 */
package com.welredor.queryengine.interpreter

import com.welredor.queryengine.queries.PairMonoid
import com.welredor.queryengine.queries.ScoreQuery
import app.db.CropPickerLauncher
import kotlin.jvm.internal.Lambda

@Suppress("UNCHECKED_CAST")
internal class CommandToFunction29<P>(
    private val owner: Interpreter<P>
) : Lambda<Any>(3), (Lookups, String, List<QValue>) -> Any {
    override fun invoke(
        lookups: Lookups,
        id: String,
        args: List<QValue>
    ): Any {
        require(args.size == 3)

        val queries = owner.queries

        val query1 = owner.evaluate(lookups, args[0]) as GeneralQuery<P>
        val query2 = owner.evaluate(lookups, args[1]) as GeneralQuery<P>
        // This function-type cast is unchecked, so only the Function1 type is verified here; a
        // mismatched parameter type is not detected at this point.
        val predicate = owner.evaluate(lookups, args[2]) as (Number) -> Any

        val state = query1.toPlan().identity() to query2.toPlan().identity()

        return ScoreQuery(
            PairMonoid(state, query1, query2, 2),
            CropPickerLauncher(queries, query1, query2, query1, query2, 5),
            predicate,
            query1,
            query2,
            1
        )
    }
}
