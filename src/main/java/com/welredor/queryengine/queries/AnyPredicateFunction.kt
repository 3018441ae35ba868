/*
 * Reads a property by path and passes if any predicate accepts it; null input, null property or an
 * empty list fail.
 */
package com.welredor.queryengine.queries

import app.script.PropertySource

class AnyPredicateFunction(
    private val propertyPath: List<String>,
    private val predicates: List<(Any?) -> Boolean>
) : (Any?) -> Boolean {

    override fun invoke(p1: Any?): Boolean {
        val value = (p1 as PropertySource?)?.getProperty_(propertyPath) ?: return false
        return predicates.any { it.invoke(value) }
    }
}
