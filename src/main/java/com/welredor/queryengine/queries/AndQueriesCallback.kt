package com.welredor.queryengine.queries

import kotlin.jvm.internal.Lambda

internal class AndQueriesCallback<Context : Any, State : Any>(
    private val queries: Queries<Context, State>
) : Lambda<Any?>(1), (Any?) -> Any? {
    /**
     * Throws ClassCastException unless the argument is a List; its element types go unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? = queries.anyOf(arg as List<QueryNode<Context, State>>, invert = false)
}
