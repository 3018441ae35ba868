/*
 * Reads the value at propertyPath through getProperty2 and compares it with the scalar, using the
 * conversion that matches the scalar's subtype. QLong is widened to a double, so QLong(3) matches
 * a property whose asDouble result is 3.0.
 */
package com.welredor.queryengine.queries

import com.welredor.queryengine.interpreter.QBoolean
import com.welredor.queryengine.interpreter.QDouble
import com.welredor.queryengine.interpreter.QLong
import com.welredor.queryengine.interpreter.QNull
import com.welredor.queryengine.interpreter.QScalar
import com.welredor.queryengine.interpreter.QString

internal class PredicatesPropertyEqual1(
    private val scalar: QScalar,
    private val predicates: Predicates,
    private val propertyPath: List<String>
) : (Any?) -> Boolean {
  override fun invoke(p1: Any?): Boolean {
    val prop = predicates.getProperty2(p1, propertyPath)
    return when (scalar) {
      is QString -> predicates.asString(prop) == scalar.value
      is QDouble -> predicates.asDouble(prop) == scalar.value
      is QLong -> predicates.asDouble(prop) == scalar.value.toDouble()
      is QBoolean -> predicates.asBoolean(prop) == scalar.value
      is QNull -> prop == null
      else -> {
        // Any other QScalar subtype fails on every call, not at construction, so an unsupported
        // scalar surfaces only when rows are tested.
        throw IllegalArgumentException(
            "invalid property type when comparing properties [$scalar]"
        )
      }
    }
  }
}
