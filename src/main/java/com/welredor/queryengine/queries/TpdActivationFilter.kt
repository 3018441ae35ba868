/*
 * A predicate on a key-to-QueryState map entry: true when that state holds at least one
 * activation.
 */
package com.welredor.queryengine.queries

import kotlin.jvm.internal.Lambda

internal object TpdActivationFilter : Lambda<Any?>(1), (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(entry: Any?): Any? = (entry as Map.Entry<String, QueryState>).value.activations.isNotEmpty()
}
