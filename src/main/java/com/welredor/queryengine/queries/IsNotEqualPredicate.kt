/*
 * Tests scope for inequality with a scalar literal, choosing the conversion from the literal's
 * type.
 */
package com.welredor.queryengine.queries

import com.welredor.queryengine.interpreter.QBoolean
import com.welredor.queryengine.interpreter.QDouble
import com.welredor.queryengine.interpreter.QLong
import com.welredor.queryengine.interpreter.QNull
import com.welredor.queryengine.interpreter.QScalar
import com.welredor.queryengine.interpreter.QString

class IsNotEqualPredicate(
    private val literal: QScalar,
    private val predicates: Predicates
) : (Any?) -> Boolean {
        override fun invoke(scope: Any?): Boolean {
            // For a QLong, a scope that asDouble turns into null yields true, since null never
            // equals a Double. QNull is true for any non-null scope. Any other QScalar subtype
            // throws IllegalArgumentException, so this never falls back to false.
            return when (literal) {
                is QString -> predicates.asString(scope) != literal.value
                is QLong -> predicates.asDouble(scope) != literal.value.toDouble()
                is QDouble -> predicates.asDouble(scope) != literal.value
                is QBoolean -> predicates.asBoolean(scope) != literal.value
                is QNull -> scope != null
                else -> throw IllegalArgumentException("invalid property type when comparing properties [$literal]")
            }
        }
    }
