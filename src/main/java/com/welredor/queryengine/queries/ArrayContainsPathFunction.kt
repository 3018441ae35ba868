/*
 * Looks up propertyPath with getProperty2 and runs arrayAnyMatch with compare on it; a null lookup
 * gives false.
 */
package com.welredor.queryengine.queries

class ArrayContainsPathFunction(
    private val compare: (Any?) -> Boolean,
    private val predicates: Predicates,
    private val propertyPath: List<String>
) : (Any?) -> Boolean {

    override fun invoke(p1: Any?): Boolean {
        return predicates.getProperty2(p1, propertyPath)?.let { prop ->
            predicates.arrayAnyMatch(prop, compare)
        } ?: false
    }
}
