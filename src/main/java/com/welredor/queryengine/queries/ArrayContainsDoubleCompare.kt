package com.welredor.queryengine.queries

class ArrayContainsDoubleCompare(
    private val predicates: Predicates,
    private val t: Any
) : (Any?) -> Boolean {
    override fun invoke(p1: Any?): Boolean {
        // t must be a Number, else this throws ClassCastException.
        return predicates.asDouble(p1) == (t as Number).toDouble()
    }
}
