/*
 * Looks up propertyPath with getProperty2 and hands that value and an
 * ArrayContainsLitRefPathCompare for literal to arrayAnyMatch; a null lookup gives false.
 */
package com.welredor.queryengine.queries

class ArrayContainsLitRefPathFunction(
    private val predicates: Predicates,
    private val literal: String,
    private val propertyPath: List<String>
) : (Any?) -> Boolean {

    override fun invoke(p1: Any?): Boolean {
        return predicates.getProperty2(p1, propertyPath)?.let { prop ->
            predicates.arrayAnyMatch(prop, ArrayContainsLitRefPathCompare(predicates, literal))
        } ?: false
    }
}
