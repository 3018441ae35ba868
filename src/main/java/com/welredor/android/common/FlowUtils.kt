/*
 * Adds a pass-through step that logs each emitted list verbosely: the header, then one line per
 * element.
 */
package com.welredor.android.common

import com.welredor.android.logging.Logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

fun <T : Any> Flow<List<T>>.log(
    logger: Logger,
    header: String
) = onEach { list ->
    logger.v { "$header:" }

    list.forEach {
        logger.v { it.toString() }
    }
}
