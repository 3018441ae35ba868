/*
 * Compares predicates.asString of the input to expected; both null counts as a match.
 */
package com.welredor.queryengine.queries

class ArrayContainsStringCompare(
    private val predicates: Predicates,
    private val expected: Any?
) : (Any?) -> Boolean {
    override fun invoke(p1: Any?): Boolean {
        return predicates.asString(p1) == expected
    }
}
