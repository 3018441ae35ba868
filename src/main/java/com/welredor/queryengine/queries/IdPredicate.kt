/*
 * Returns its argument unchanged; IDENTITY is one shared instance.
 */
package com.welredor.queryengine.queries

class IdPredicate : (Any?) -> Any? {
        override fun invoke(scope: Any?): Any? = scope
        companion object {
            val IDENTITY = IdPredicate()
        }
    }
