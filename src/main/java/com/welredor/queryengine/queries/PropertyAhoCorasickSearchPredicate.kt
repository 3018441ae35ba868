/*
 * Reads the property at propertyPath with getProperty2, takes its string form and returns
 * acMatches for it against fsm.
 */
package com.welredor.queryengine.queries

class PropertyAhoCorasickSearchPredicate(
    private val fsm: AhoCorasickFsm,
    private val predicates: Predicates,
    private val propertyPath: List<String>
) : (Any?) -> Boolean {
        override fun invoke(scope: Any?): Boolean {
            // A missing property or a null string form yields false without running the fsm.
            return predicates.getProperty2(scope, propertyPath)?.let { propertyValue ->
                predicates.asString(propertyValue)?.let { propertyStringValue ->
                    predicates.acMatches(fsm, propertyStringValue)
                }
            } ?: false
        }
    }
