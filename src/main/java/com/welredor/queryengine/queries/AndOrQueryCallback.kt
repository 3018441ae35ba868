package com.welredor.queryengine.queries

import kotlin.jvm.internal.Lambda

internal class AndOrQueryCallback<State : Any>(
    private val query: QueryNode<QueryEffect, State>,
    private val context: QueryEffect,
    private val state: State
) : Lambda<Any?>(1), (Any?) -> Any? {
    /**
     * The argument is ignored; the outcome depends only on the captured context and state.
     */
    override fun invoke(value: Any?): Any? = query.evaluate(context, state).asBoolean()
}
