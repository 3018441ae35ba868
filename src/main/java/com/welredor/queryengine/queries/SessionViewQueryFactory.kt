package com.welredor.queryengine.queries

import kotlin.jvm.internal.Lambda
import steps.QueryStep
import windowing.WindowedPropertyQuery

internal class SessionViewQueryFactory<Context : Any, State : Any>(
    private val queries: Queries<Context, State>,
    private val getter: (Any?) -> Any?,
    private val prop: List<String>,
    private val windowSize: Int
) : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(query: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        query as QueryNode<Context, State>
        // The argument must be a QueryNode; that one node serves as the step query and both
        // windowed query slots, each paired with the same getter.
        val initialState = SessionViewQueryState(null, query.toPlan().initialState())
        val step = QueryStep(initialState, 10, query, false)
        val windowed = WindowedPropertyQuery(queries, prop, getter, query, windowSize, query, getter)
        return CombinatorQuery(step, windowed, query, getter, 5)
    }
}
