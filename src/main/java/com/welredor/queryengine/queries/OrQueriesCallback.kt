package com.welredor.queryengine.queries

import kotlin.jvm.internal.Lambda

internal class OrQueriesCallback : Lambda<Any?>(1), (Any?) -> Any? {
    /**
     * Passes true, so one true result is enough; the argument must be a List of deferred
     * sub-query results.
     */
    override fun invoke(arg: Any?): Any? = Queries.anyOf(arg as List<*>, true)
}
