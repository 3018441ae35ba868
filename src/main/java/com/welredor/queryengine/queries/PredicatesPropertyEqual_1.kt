/*
 * Casts the argument to PropertySource, reads the value at propertyPath with getProperty_, and
 * compares it with the scalar using the conversion picked by the scalar's subtype. A null argument
 * returns before any property lookup.
 */
package com.welredor.queryengine.queries

import com.welredor.queryengine.interpreter.QBoolean
import com.welredor.queryengine.interpreter.QDouble
import com.welredor.queryengine.interpreter.QLong
import com.welredor.queryengine.interpreter.QNull
import com.welredor.queryengine.interpreter.QScalar
import com.welredor.queryengine.interpreter.QString
import app.script.PropertySource

internal class PredicatesPropertyEqual_1(
    private val scalar: QScalar,
    private val predicates: Predicates,
    private val propertyPath: List<String>
) : (Any?) -> Boolean {
  override fun invoke(p1: Any?): Boolean {
    // A non-null argument that is not a PropertySource throws ClassCastException here.
    val input = p1 as PropertySource?
    if (input == null) {
      // A null input has no property, so it matches only QNull.
      return scalar is QNull
    }
    val prop = input.getProperty_(propertyPath)
    // QLong is widened, so QLong(5) equals a property whose asDouble result is 5.0.
    return when (scalar) {
      is QString -> predicates.asString(prop) == scalar.value
      is QDouble -> predicates.asDouble(prop) == scalar.value
      is QLong -> predicates.asDouble(prop) == scalar.value.toDouble()
      is QBoolean -> predicates.asBoolean(prop) == scalar.value
      is QNull -> prop == null
      else -> {
        throw IllegalArgumentException(
            "invalid property type when comparing properties [$scalar]"
        )
      }
    }
  }
}
