package com.welredor.queryengine.queries

import com.welredor.queryengine.interpreter.QScalar
import com.welredor.queryengine.interpreter.QString

/**
 * literal must be a QString; any other scalar fails the cast on each call.
 */
class PropertyContainsStringCompare(
    private val literal: QScalar,
    private val predicates: Predicates
) : (Any?) -> Boolean {
    override fun invoke(p1: Any?): Boolean {
        return predicates.asString(p1) == (literal as QString).value
    }
}
