/*
 * Wraps a recursed GeneralQuery and a numeric limit in an AggregateQuery, passing query to
 * CropPickerLauncher twice and as AggregateQuery's third argument.
 */
package com.welredor.queryengine.interpreter

import app.db.CropPickerLauncher
import app.handlers.TaggedHandler
import com.welredor.queryengine.queries.AggregateQuery

/**
 * Exactly three arguments are required; the -1 sits where commandToFunction16 passes its evaluated
 * start.
 */
@Suppress("UNCHECKED_CAST")
internal fun <P> Interpreter<P>.commandToFunction15(): (Lookups, String, List<QValue>) -> Any? =
    { lookups, _, args ->
        require(args.size == 3)

        val b = queries
        val query = recurse(lookups, args[0]) as GeneralQuery<P>
        evaluateString(lookups, args[1])
        val limit = recurse(lookups, args[2]) as Number
        val unit = emptyList<Any?>()
        AggregateQuery(
            TaggedHandler(9, unit, limit),
            CropPickerLauncher(query, b, -1, limit, query, 4),
            query,
            3,
        )
    }
