/*
 * Reads propertyPath from scope as a PropertySource, takes the value's string form and returns
 * acMatches for it against fsm.
 */
package com.welredor.queryengine.queries

import app.script.PropertySource

class PropertySourceAhoCorasickSearchPredicate(
    private val fsm: AhoCorasickFsm,
    private val predicates: Predicates,
    private val propertyPath: List<String>
) : (Any?) -> Boolean {
        override fun invoke(scope: Any?): Boolean {
            // A non-null scope that is not a PropertySource fails the cast; a null scope, property
            // or string form yields false.
            return (scope as PropertySource?)?.let { propertySource ->
                propertySource.getProperty_(propertyPath)?.let { propertyValue ->
                    predicates.asString(propertyValue)?.let { propertyStringValue ->
                        predicates.acMatches(fsm, propertyStringValue)
                    }
                }
            } ?: false
        }
    }
