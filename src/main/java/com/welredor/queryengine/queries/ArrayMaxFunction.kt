/*
 * Returns the larger of two Numbers as a Double, e.g. 2 and 5.5 give 5.5; null or non-Number
 * throws.
 */
package com.welredor.queryengine.queries

import kotlin.math.max

class ArrayMaxFunction : (Any?, Any?) -> Any? {
    companion object {
        val maxFunction: (Any?, Any?) -> Any? = ArrayMaxFunction()
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val d1 = (p1 as Number).toDouble()
        val d2 = (p2 as Number).toDouble()
        return max(d1, d2)
    }
}
