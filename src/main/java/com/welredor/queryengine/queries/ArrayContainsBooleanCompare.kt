package com.welredor.queryengine.queries

class ArrayContainsBooleanCompare(
    private val predicates: Predicates,
    private val expected: Any?
) : (Any?) -> Boolean {
    override fun invoke(p1: Any?): Boolean {
        // Plain equality with expected after conversion; expected itself is never cast.
        return predicates.asBoolean(p1) == expected
    }
}
