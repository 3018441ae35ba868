package com.welredor.queryengine.queries

/**
 * Returns whether any element of the array input equals [value] as a string
 */
class ArrayContainsLitRefFunction(
    private val predicates: Predicates,
    private val value: String
) : (Any?) -> Boolean {
    /**
     * Null input yields false; a fresh comparator is built per call.
     */
    override fun invoke(p1: Any?) =
        p1?.let { predicates.arrayAnyMatch(it, ArrayContainsLitRefCompare(predicates, value)) } ?: false
}
