/*
 * Multiplies two Numbers in double precision, e.g. 2 and 3 give 6.0; null or non-Number throws.
 */
package com.welredor.queryengine.queries

class ArrayProductFunction : (Any?, Any?) -> Any? {

    companion object {
        val productFunction: (Any?, Any?) -> Any? = ArrayProductFunction()
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val d1 = (p1 as Number).toDouble()
        val d2 = (p2 as Number).toDouble()
        return d1 * d2
    }
}
