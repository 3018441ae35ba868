package com.welredor.queryengine.queries

import com.welredor.queryengine.interpreter.QBoolean
import com.welredor.queryengine.interpreter.QDouble
import com.welredor.queryengine.interpreter.QLong
import com.welredor.queryengine.interpreter.QNull
import com.welredor.queryengine.interpreter.QScalar
import com.welredor.queryengine.interpreter.QString

/**
 * Compares scope against a scalar literal, converting scope to the literal's type first.
 */
class IsEqualPredicate(
    private val n: QScalar,
    private val predicates: Predicates
) : (Any?) -> Boolean {
        override fun invoke(scope: Any?): Boolean {
            return when (n) {
                is QString -> predicates.asString(scope) == n.value
                is QLong -> predicates.asDouble(scope) == n.value.toDouble()
                is QDouble -> predicates.asDouble(scope) == n.value
                is QBoolean -> predicates.asBoolean(scope) == n.value
                is QNull -> scope == null
                else -> throw IllegalArgumentException("invalid property type when comparing properties [$n]")
            }
        }
    }
