/*
 * Negates a Boolean scope; null yields false, and a non-Boolean scope fails the cast.
 */
package com.welredor.queryengine.queries

class NotBooleanIdPredicate : (Any?) -> Boolean {
        override fun invoke(scope: Any?): Boolean {
            return (scope as Boolean?)?.not() ?: false
        }
        companion object {
            val NOT_BOOLEAN = NotBooleanIdPredicate()
        }
    }
