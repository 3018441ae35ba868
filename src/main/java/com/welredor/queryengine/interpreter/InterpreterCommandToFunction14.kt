/*
 * Builds an AggregateQuery from an event type, a PropertyObjectPredicate and a Long projection,
 * plus a ttl given to both a_2 and I0_2.
 */
package com.welredor.queryengine.interpreter

import com.onesignal.I0_2
import com.welredor.queryengine.queries.AggregateQuery
import com.welredor.queryengine.queries.PropertyObjectPredicate

/**
 * The fourth argument must be a literal QLong and is not recursed, so QLong(30) yields ttl 30,
 * while any other kind of argument fails the require.
 */
@Suppress("UNCHECKED_CAST")
internal fun <P> Interpreter<P>.commandToFunction14(): (Lookups, String, List<QValue>) -> Any? =
    { lookups, _, args ->
        require(args.size == 4)

        val b = queries
        val eventType = evaluateString(lookups, args[0])
        val predicate = recurse(lookups, args[1]) as PropertyObjectPredicate<P>
        val projection = recurse(lookups, args[2]) as (Long) -> Any
        val ttlArg = args[3]
        require(ttlArg is QLong) { "Must be a Long, was: $ttlArg" }
        val ttl = ttlArg.value
        AggregateQuery(
            androidx.compose.foundation.lazy.layout.a_2(ttl),
            I0_2(b, eventType, predicate, ttl),
            projection,
            0,
        )
    }
