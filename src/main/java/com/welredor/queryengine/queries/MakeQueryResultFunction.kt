package com.welredor.queryengine.queries

import kotlin.jvm.internal.Lambda

internal class MakeQueryResultFunction(
    private val query: QueryNode
) : Lambda<Any?>(2), (Any?, Any?) -> Any? {
    /**
     * The context must be a QueryContext; the query's boolean outcome is wrapped in a QueryResult.
     */
    override fun invoke(context: Any?, state: Any?): Any? = QueryResult(query.evaluate(context as QueryContext, state).asBoolean())
}
