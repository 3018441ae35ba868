package com.welredor.queryengine.queries

import kotlin.jvm.internal.Lambda

internal class MakeQueryResultFunction<State : Any>(
    private val query: QueryNode<QueryEffect, State>
) : Lambda<Any?>(2), (Any?, Any?) -> Any? {
    /**
     * The context must be a QueryEffect; the query's boolean outcome is wrapped in a QueryResult.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(context: Any?, state: Any?): Any? = QueryResult(query.evaluate(context as QueryEffect, state as State).asBoolean())
}
