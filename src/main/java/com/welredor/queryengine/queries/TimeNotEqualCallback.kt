package com.welredor.queryengine.queries

import kotlin.jvm.internal.Lambda

/**
 * Both sides are compared as Long, so a fractional time or target is truncated first.
 */
internal class TimeNotEqualCallback(
    private val predicates: Predicates,
    private val target: Number
) : Lambda<Any?>(1), (Any?) -> Any? {
    // A missing time value never counts as "not equal"
    override fun invoke(arg: Any?): Any? = predicates.getTimeValue(arg)?.let { it.toLong() != target.toLong() } ?: false
}
