/*
 * Maps a key-to-QueryState entry to its state's stored query outcome, read through result twice.
 */
package com.welredor.queryengine.queries

import kotlin.jvm.internal.Lambda

internal object SegmentResultSelector : Lambda<Any?>(1), (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(entry: Any?): Any? = (entry as Map.Entry<String, QueryState>).value.result.result
}
