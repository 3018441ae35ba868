package com.welredor.queryengine.queries

/**
 * Returns whether any element of the array input matches [compare]
 */
class ArrayContainsFunction(
    private val predicates: Predicates,
    private val compare: (Any?) -> Boolean
) : (Any?) -> Boolean {
    /**
     * A null input yields false without calling arrayAnyMatch.
     */
    override fun invoke(p1: Any?) =
        p1?.let { predicates.arrayAnyMatch(it, compare) } ?: false
}
