package com.welredor.queryengine.queries

import com.welredor.queryengine.interpreter.QLong
import com.welredor.queryengine.interpreter.QScalar

class ArrayContainsPathLongCompare(
    private val n: QScalar,
    private val predicates: Predicates
) : (Any?) -> Boolean {

    override fun invoke(p1: Any?): Boolean {
        // n must be a QLong; the comparison is done in double precision.
        return predicates.asDouble(p1) == (n as QLong).value.toDouble()
    }
}
