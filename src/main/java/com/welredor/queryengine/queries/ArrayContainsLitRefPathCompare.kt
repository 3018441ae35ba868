/*
 * Passes when predicates.asString of the input equals literal; ArrayContainsLitRefPathFunction
 * uses it.
 */
package com.welredor.queryengine.queries

class ArrayContainsLitRefPathCompare(
    private val predicates: Predicates,
    private val literal: String
) : (Any?) -> Boolean {
    override fun invoke(p1: Any?) = predicates.asString(p1) == literal
}
