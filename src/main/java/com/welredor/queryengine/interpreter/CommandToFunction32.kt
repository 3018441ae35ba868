/*
 * Wraps one evaluated query and a Boolean predicate in a CombinatorQuery that is given the query's
 * own plan and its asStateful form.
 */
package com.welredor.queryengine.interpreter

import com.welredor.queryengine.queries.CombinatorQuery
import kotlin.jvm.internal.Lambda

@Suppress("UNCHECKED_CAST")
internal class CommandToFunction32<P>(
    private val owner: Interpreter<P>
) : Lambda<Any>(3), (Lookups, String, List<QValue>) -> Any {
    override fun invoke(
        lookups: Lookups,
        id: String,
        args: List<QValue>
    ): Any {
        require(args.size == 2)

        // The predicate is evaluated first and the query second, and a value of the wrong type
        // throws ClassCastException at its cast.
        val predicate = owner.evaluate(lookups, args[0]) as (Boolean) -> Any
        val query = owner.evaluate(lookups, args[1]) as GeneralQuery<P>

        return CombinatorQuery(
            query.toPlan(),
            query.asStateful(),
            predicate,
            query,
            3
        )
    }
}
