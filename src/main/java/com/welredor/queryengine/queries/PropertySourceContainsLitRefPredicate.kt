/*
 * Reads propertyPath from scope as a PropertySource and asks arrayAnyMatch whether any element's
 * string form equals literal.
 */
package com.welredor.queryengine.queries

import app.script.PropertySource

class PropertySourceContainsLitRefPredicate(
    private val predicates: Predicates,
    private val literal: String,
    private val propertyPath: List<String>
) : (Any?) -> Boolean {
        override fun invoke(scope: Any?): Boolean {
            // A null scope or missing property yields false; a non-PropertySource scope fails the
            // cast.
            return (scope as PropertySource?)?.let { propertySource ->
                propertySource.getProperty_(propertyPath)?.let { propertyValue ->
                    predicates.arrayAnyMatch(propertyValue) { el ->
                        predicates.asString(el) == literal
                    }
                }
            } ?: false
        }
    }
