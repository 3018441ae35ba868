/*
 * True when asDouble of scope is at least limit (5 passes for limit 5.0); null gives false.
 */
package com.welredor.queryengine.queries

class IsGreaterEqualPredicate(
    private val predicates: Predicates,
    private val limit: Double
) : (Any?) -> Boolean {
        override fun invoke(scope: Any?): Boolean {
            return predicates.asDouble(scope)?.let { it >= limit } ?: false
        }
    }
