package com.welredor.queryengine.queries

class ArrayContainsDoubleCompare(
    private val predicates: Predicates,
    private val expected: Any
) : (Any?) -> Boolean {
    override fun invoke(p1: Any?): Boolean {
        // expected must be a Number, else this throws ClassCastException.
        return predicates.asDouble(p1) == (expected as Number).toDouble()
    }
}
