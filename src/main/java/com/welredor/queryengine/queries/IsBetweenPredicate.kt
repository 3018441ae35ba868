/*
 * Tests lower <= scope <= upper, both inclusive: lower 1 and upper 5 accept 1 and 5.
 */
package com.welredor.queryengine.queries

class IsBetweenPredicate(
    private val lower: Long,
    private val upper: Long
) : (Any?) -> Boolean {
        override fun invoke(scope: Any?): Boolean {
            return (scope as Comparable<Long>).let { it.compareTo(lower) >= 0 && it.compareTo(upper) <= 0 }
        }
    }
