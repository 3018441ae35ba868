package com.welredor.queryengine.queries

class NotPredicate(
    private val predicate: (Any?) -> Boolean
) : (Any?) -> Boolean {
        override fun invoke(scope: Any?): Boolean {
            // Inverts predicate exactly, so a false from a missing property becomes true.
            return predicate(scope).not()
        }
    }
