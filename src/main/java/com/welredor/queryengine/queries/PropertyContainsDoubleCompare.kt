package com.welredor.queryengine.queries

import com.welredor.queryengine.interpreter.QDouble
import com.welredor.queryengine.interpreter.QScalar

/**
 * literal must be a QDouble; any other scalar fails the cast on each call.
 */
class PropertyContainsDoubleCompare(
    private val literal: QScalar,
    private val predicates: Predicates
) : (Any?) -> Boolean {
    override fun invoke(p1: Any?): Boolean {
        return predicates.asDouble(p1) == (literal as QDouble).value
    }
}
