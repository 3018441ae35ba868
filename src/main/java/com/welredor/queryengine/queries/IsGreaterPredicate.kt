/*
 * True when asDouble of scope exceeds limit (5 fails for limit 5.0); null gives false.
 */
package com.welredor.queryengine.queries

class IsGreaterPredicate(
    private val predicates: Predicates,
    private val limit: Double
) : (Any?) -> Boolean {
        override fun invoke(scope: Any?): Boolean {
            return predicates.asDouble(scope)?.let { it > limit } ?: false
        }
    }
