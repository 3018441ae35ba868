/*
 * Returns the smaller of two Numbers as a Double, e.g. 2 and 5.5 give 2.0; null or non-Number
 * throws.
 */
package com.welredor.queryengine.queries

import kotlin.math.min

class ArrayMinFunction : (Any?, Any?) -> Any? {

    companion object {
        val minFunction: (Any?, Any?) -> Any? = ArrayMinFunction()
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val d1 = (p1 as Number).toDouble()
        val d2 = (p2 as Number).toDouble()
        return min(d1, d2)
    }
}
