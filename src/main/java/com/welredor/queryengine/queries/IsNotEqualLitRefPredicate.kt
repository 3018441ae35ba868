/*
 * Tests scope's string form against literal for inequality.
 */
package com.welredor.queryengine.queries

class IsNotEqualLitRefPredicate(
    private val predicates: Predicates,
    private val literal: String
) : (Any?) -> Boolean {
        override fun invoke(scope: Any?): Boolean {
            // A null string form or a null scope counts as unequal, giving true.
            return scope?.let { predicates.asString(scope)?.let { it != literal } ?: true } ?: (scope != literal)
        }
    }
