package com.welredor.queryengine.queries

import com.welredor.queryengine.interpreter.QScalar
import com.welredor.queryengine.interpreter.QString

class ArrayContainsPathStringCompare(
    private val n: QScalar,
    private val predicates: Predicates
) : (Any?) -> Boolean {

    override fun invoke(p1: Any?): Boolean {
        // n must be a QString, else the cast throws ClassCastException.
        return predicates.asString(p1) == (n as QString).value
    }
}
