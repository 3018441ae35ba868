/*
 * Reads propertyPath from scope as a PropertySource, converts the value with asDouble, and applies
 * block with the value first and operand second, both as Double.
 */
package com.welredor.queryengine.queries

import app.script.PropertySource

class EvaluatePropertySourceNumberPredicate(
    private val block: (Double, Double) -> Boolean,
    private val predicates: Predicates,
    private val operand: Number,
    private val propertyPath: List<String>
) : (Any?) -> Boolean {
        override fun invoke(scope: Any?): Boolean {
            // A non-null scope that is not a PropertySource fails the cast; a null scope, null
            // property or null Double yields false.
            return (scope as PropertySource?)?.let { propertySource ->
                propertySource.getProperty_(propertyPath)?.let { propertyValue ->
                    predicates.asDouble(propertyValue)?.let { propertyDoubleValue ->
                        block(propertyDoubleValue, operand.toDouble())
                    }
                }
            } ?: false
        }
    }
