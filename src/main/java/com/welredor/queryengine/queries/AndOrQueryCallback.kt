/*
 * Ignores its argument and evaluates one fixed query with a fixed context and state, returning a
 * boolean.
 */
package com.welredor.queryengine.queries

import kotlin.jvm.internal.Lambda

internal class AndOrQueryCallback(
    private val query: QueryNode,
    private val context: QueryContext,
    private val state: Any?
) : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = query.evaluate(context, state).asBoolean()
}
