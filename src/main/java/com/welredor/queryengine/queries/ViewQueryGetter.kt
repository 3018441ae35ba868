package com.welredor.queryengine.queries

import kotlin.jvm.internal.Lambda

internal object ViewQueryGetter : Lambda<Any?>(1), (Any?) -> Any? {
    /**
     * Fails unless given an EvaluationContext; the view id is null after bootstrap.
     */
    override fun invoke(token: Any?): Any? = (token as EvaluationContext).viewId
}
