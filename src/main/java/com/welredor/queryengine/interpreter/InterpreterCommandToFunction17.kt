/*
 * Requires exactly one argument, recursed into a GeneralQuery and wrapped by queries.sessionQuery;
 * other counts throw IllegalArgumentException.
 */
package com.welredor.queryengine.interpreter

@Suppress("UNCHECKED_CAST")
internal fun <P> Interpreter<P>.commandToFunction17(): (Lookups, String, List<QValue>) -> Any? =
    { lookups, _, args ->
        require(args.size == 1)

        queries.sessionQuery(
            recurse(lookups, args[0]) as GeneralQuery<P>,
        )
    }
