package com.welredor.queryengine.queries

import com.welredor.queryengine.interpreter.QDouble
import com.welredor.queryengine.interpreter.QScalar

class ArrayContainsPathDoubleCompare(
    private val literal: QScalar,
    private val predicates: Predicates
) : (Any?) -> Boolean {

    override fun invoke(p1: Any?): Boolean {
        // literal must be a QDouble; any other QScalar throws ClassCastException.
        return predicates.asDouble(p1) == (literal as QDouble).value
    }
}
