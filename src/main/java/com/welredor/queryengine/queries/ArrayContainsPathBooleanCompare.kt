package com.welredor.queryengine.queries

import com.welredor.queryengine.interpreter.QBoolean
import com.welredor.queryengine.interpreter.QScalar

class ArrayContainsPathBooleanCompare(
    private val literal: QScalar,
    private val predicates: Predicates
) : (Any?) -> Boolean {

    override fun invoke(p1: Any?): Boolean {
        // literal must be a QBoolean, else the cast throws ClassCastException.
        return predicates.asBoolean(p1) == (literal as QBoolean).value
    }
}
