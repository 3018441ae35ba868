/*
 * Runs a suspending transform on every element concurrently within one coroutineScope and returns
 * results in input order; one failure cancels the rest.
 */
package com.valtalia.bookmark

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

suspend fun <A, B> Iterable<A>.pMap(
    f: suspend (A) -> B
): List<B> = coroutineScope {
    val deferred = map { async { f(it) } }
    if (deferred.isEmpty()) emptyList()
    else deferred.awaitAll()
}

/** Maps [list] with [transform] concurrently (see [pMap]). */
suspend fun <A, B> parallelMap(list: Iterable<A>, transform: suspend (A) -> B): List<B> = list.pMap(transform)
