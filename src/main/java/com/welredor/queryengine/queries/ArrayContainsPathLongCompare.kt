package com.welredor.queryengine.queries

import com.welredor.queryengine.interpreter.QLong
import com.welredor.queryengine.interpreter.QScalar

class ArrayContainsPathLongCompare(
    private val literal: QScalar,
    private val predicates: Predicates
) : (Any?) -> Boolean {

    override fun invoke(p1: Any?): Boolean {
        // literal must be a QLong; the comparison is done in double precision.
        return predicates.asDouble(p1) == (literal as QLong).value.toDouble()
    }
}
