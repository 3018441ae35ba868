package com.welredor.queryengine.queries

import com.welredor.queryengine.interpreter.QScalar
import com.welredor.queryengine.interpreter.QString

class ArrayContainsPathStringCompare(
    private val literal: QScalar,
    private val predicates: Predicates
) : (Any?) -> Boolean {

    override fun invoke(p1: Any?): Boolean {
        // literal must be a QString, else the cast throws ClassCastException.
        return predicates.asString(p1) == (literal as QString).value
    }
}
