package com.welredor.queryengine.queries

import com.welredor.queryengine.interpreter.QDouble
import com.welredor.queryengine.interpreter.QScalar

/**
 * n must be a QDouble; any other scalar fails the cast on each call.
 */
class PropertyContainsDoubleCompare(
    private val n: QScalar,
    private val predicates: Predicates
) : (Any?) -> Boolean {
    override fun invoke(p1: Any?): Boolean {
        return predicates.asDouble(p1) == (n as QDouble).value
    }
}
