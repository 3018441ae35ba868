package com.welredor.queryengine.queries

import kotlin.jvm.internal.Lambda

internal class AndQueriesCallback : Lambda<Any?>(1), (Any?) -> Any? {
    /**
     * Throws ClassCastException unless the argument is a List of deferred sub-query results.
     */
    override fun invoke(arg: Any?): Any? = Queries.anyOf(arg as List<*>, false)
}
