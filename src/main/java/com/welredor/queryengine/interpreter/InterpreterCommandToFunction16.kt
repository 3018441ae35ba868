/*
 * Works like commandToFunction15 with a fourth numeric start argument, which replaces the fixed -1
 * given to CropPickerLauncher.
 */
package com.welredor.queryengine.interpreter

import app.db.CropPickerLauncher
import app.storage2.AppStorageService
import com.welredor.queryengine.queries.AggregateQuery

/**
 * assert gets 4 and QLong(1L); its result must hold exactly four entries, and limit and start must
 * recurse to a Number.
 */
@Suppress("UNCHECKED_CAST")
internal fun <P> Interpreter<P>.commandToFunction16(): (Lookups, String, List<QValue>) -> Any? =
    { lookups, _, args ->
        val padded = assert(args, 4, QLong(1L))
        require(padded.size == 4)

        val b = queries
        val query = recurse(lookups, padded[0]) as GeneralQuery<P>
        evaluateString(lookups, padded[1])
        val limit = recurse(lookups, padded[2]) as Number
        val start = recurse(lookups, padded[3]) as Number
        val unit = emptyList<Any?>()
        AggregateQuery(
            AppStorageService(unit, limit),
            CropPickerLauncher(query, b, start, limit, query, 4),
            query,
            4,
        )
    }
