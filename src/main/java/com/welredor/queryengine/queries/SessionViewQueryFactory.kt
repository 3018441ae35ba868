package com.welredor.queryengine.queries

import kotlin.jvm.internal.Lambda
import steps.QueryStep
import windowing.WindowedPropertyQuery

internal class SessionViewQueryFactory(
    private val queries: Queries,
    private val getter: (Any?) -> Any?,
    private val prop: List<String>,
    private val windowSize: Int
) : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(query: Any?): Any? {
        query as QueryNode
        // The argument must be a QueryNode; that one node serves as the step query and the
        // windowed query, which reads the id with the getter.
        val initialState = SessionViewQueryState(null, query.toPlan().identity())
        val step = QueryStep(initialState, query)
        val windowed = WindowedPropertyQuery(queries, prop, getter, query)
        return CombinatorQuery(step, windowed, query, getter, 5)
    }
}
