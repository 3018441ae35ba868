/*
 * Turns three arguments into predicates.arrayLength with an evaluated list, a function from Int
 * and a recursed Predicate.
 */
package com.welredor.queryengine.interpreter

import com.welredor.queryengine.queries.Predicate

/**
 * assert gets 3 and QPrefixes.typePrefix; its result must hold exactly three entries.
 */
@Suppress("UNCHECKED_CAST")
internal fun <P> Interpreter<P>.commandToFunction2(): (Lookups, String, List<QValue>) -> Any? =
    { lookups, _, args ->
        val padded = assert(args, 3, QPrefixes.typePrefix)
        require(padded.size == 3)

        predicates.arrayLength(
            evaluateList(lookups, padded[0]),
            recurse(lookups, padded[1]) as (Int) -> Any,
            recurse(lookups, padded[2]) as Predicate<P>,
        )
    }
