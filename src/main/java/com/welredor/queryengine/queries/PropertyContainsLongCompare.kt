package com.welredor.queryengine.queries

import com.welredor.queryengine.interpreter.QLong
import com.welredor.queryengine.interpreter.QScalar

/**
 * literal must be a QLong; it compares as Double, so 2 matches 2.0.
 */
class PropertyContainsLongCompare(
    private val literal: QScalar,
    private val predicates: Predicates
) : (Any?) -> Boolean {
    override fun invoke(p1: Any?): Boolean {
        return predicates.asDouble(p1) == (literal as QLong).value.toDouble()
    }
}
