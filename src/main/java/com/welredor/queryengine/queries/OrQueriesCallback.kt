package com.welredor.queryengine.queries

import kotlin.jvm.internal.Lambda

internal class OrQueriesCallback<Context : Any, State : Any>(
    private val queries: Queries<Context, State>
) : Lambda<Any?>(1), (Any?) -> Any? {
    /**
     * Passes invert as true; the argument must be a List, with its element types unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? = queries.anyOf(arg as List<QueryNode<Context, State>>, invert = true)
}
