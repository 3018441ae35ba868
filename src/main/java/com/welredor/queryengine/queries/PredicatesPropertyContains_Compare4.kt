/*
 * Converts the argument with asBoolean and compares it to the scalar's value; a scalar that is not
 * a QBoolean throws ClassCastException.
 */
package com.welredor.queryengine.queries

import com.welredor.queryengine.interpreter.QBoolean
import com.welredor.queryengine.interpreter.QScalar

internal class PredicatesPropertyContains_Compare4(
    private val scalar: QScalar,
    private val predicates: Predicates
) : (Any?) -> Boolean {
  override fun invoke(p1: Any?): Boolean {
    return predicates.asBoolean(p1) == (scalar as QBoolean).value
  }
}
