/*
 * Reads propertyPath from scope as a PropertySource and passes the value and compare to
 * arrayAnyMatch.
 */
package com.welredor.queryengine.queries

import app.script.PropertySource

class PropertySourceContainsPredicate(
    private val compare: (Any?) -> Boolean,
    private val predicates: Predicates,
    private val propertyPath: List<String>
) : (Any?) -> Boolean {
        override fun invoke(scope: Any?): Boolean {
            // A null scope or missing property yields false without calling compare.
            return (scope as PropertySource?)?.let { propertySource ->
                propertySource.getProperty_(propertyPath)?.let { propertyValue ->
                    predicates.arrayAnyMatch(propertyValue, compare)
                }
            } ?: false
        }
    }
