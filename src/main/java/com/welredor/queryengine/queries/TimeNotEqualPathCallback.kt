package com.welredor.queryengine.queries

import kotlin.jvm.internal.Lambda

/**
 * Reads the time at path; a missing value gives false, and fractions are truncated before
 * comparing.
 */
internal class TimeNotEqualPathCallback(
    private val predicates: Predicates,
    private val path: List<String>,
    private val target: Number
) : Lambda<Any?>(1), (Any?) -> Any? {
    // A missing time value never counts as "not equal"
    override fun invoke(arg: Any?): Any? = predicates.getTimeAtPath(path, arg)?.let { it.toLong() != target.toLong() } ?: false
}
