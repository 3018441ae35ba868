/*
 * Reads a property by path and passes only if every predicate accepts it; an empty predicate list
 * passes.
 */
package com.welredor.queryengine.queries

import app.script.PropertySource

/**
 * Check that all predicates are true
 */
class AllPredicatesPredicate(
    private val propertyPath: List<String>,
    private val predicates: List<(Any?) -> Boolean>
) : (Any?) -> Boolean {

    override fun invoke(p1: Any?): Boolean {
        // Null input or a null property yields false.
        val value = (p1 as PropertySource?)?.getProperty_(propertyPath) ?: return false
        return predicates.all { it.invoke(value) }
    }
}
