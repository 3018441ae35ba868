package com.welredor.queryengine.queries

class NotPredicate(
    private val f: (Any?) -> Boolean
) : (Any?) -> Boolean {
        override fun invoke(scope: Any?): Boolean {
            // Inverts f exactly, so a false from a missing property becomes true.
            return f(scope).not()
        }
    }
