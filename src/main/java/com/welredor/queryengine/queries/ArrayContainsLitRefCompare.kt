/*
 * Passes when predicates.asString of the input equals value exactly.
 */
package com.welredor.queryengine.queries

class ArrayContainsLitRefCompare(
    private val predicates: Predicates,
    private val value: String
) : (Any?) -> Boolean {
    override fun invoke(p1: Any?) = predicates.asString(p1) == value
}
