package com.welredor.queryengine.queries

class IsEqualLitRefPredicate(
    private val predicates: Predicates,
    private val r: String
) : (Any?) -> Boolean {
        override fun invoke(scope: Any?): Boolean {
            // A null scope never equals the non-null r, so it yields false.
            return scope?.let { predicates.asString(scope) == r } ?: (scope == r)
        }
    }
