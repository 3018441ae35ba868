package com.welredor.queryengine.queries

class ArrayContainsBooleanCompare(
    private val predicates: Predicates,
    private val t: Any?
) : (Any?) -> Boolean {
    override fun invoke(p1: Any?): Boolean {
        // Plain equality with t after conversion; t itself is never cast.
        return predicates.asBoolean(p1) == t
    }
}
