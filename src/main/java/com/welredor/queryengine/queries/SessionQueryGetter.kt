package com.welredor.queryengine.queries

import kotlin.jvm.internal.Lambda

internal object SessionQueryGetter : Lambda<Any?>(1), (Any?) -> Any? {
    /**
     * Fails with ClassCastException unless given an EvaluationContext; the session id may be null.
     */
    override fun invoke(token: Any?): Any? = (token as EvaluationContext).sessionId
}
