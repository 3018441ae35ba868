/*
 * Turns three arguments into a call to predicates.arrayUnion with one evaluated list and two
 * recursively evaluated predicates.
 */
package com.welredor.queryengine.interpreter

import com.welredor.queryengine.queries.Predicate

/**
 * Casts to Predicate<P> check only the raw type, because P is erased.
 */
@Suppress("UNCHECKED_CAST")
internal fun <P> Interpreter<P>.commandToFunction1(): (Lookups, String, List<QValue>) -> Any? =
    { lookups, _, args ->
        val padded = assert(args, 3, QPrefixes.typePrefix)
        require(padded.size == 3)

        predicates.arrayUnion(
            evaluateList(lookups, padded[0]),
            recurse(lookups, padded[1]) as Predicate<P>,
            recurse(lookups, padded[2]) as Predicate<P>,
        )
    }
