/*
 * Returns the segment name, the key of a String-to-Boolean map entry; non-entries throw
 * ClassCastException.
 */
package com.welredor.queryengine.queries

import kotlin.jvm.internal.Lambda

internal object SegmentNameSelector : Lambda<Any?>(1), (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(entry: Any?): Any? = (entry as Map.Entry<String, Boolean>).key
}
