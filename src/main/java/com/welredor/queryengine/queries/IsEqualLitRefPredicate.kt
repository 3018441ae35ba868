package com.welredor.queryengine.queries

class IsEqualLitRefPredicate(
    private val predicates: Predicates,
    private val literal: String
) : (Any?) -> Boolean {
        override fun invoke(scope: Any?): Boolean {
            // A null scope never equals the non-null literal, so it yields false.
            return scope?.let { predicates.asString(scope) == literal } ?: (scope == literal)
        }
    }
