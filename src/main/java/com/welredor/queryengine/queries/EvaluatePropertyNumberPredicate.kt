package com.welredor.queryengine.queries

/**
 * Applies block to the property value first and operand second, both as Double.
 */
class EvaluatePropertyNumberPredicate(
    private val block: (Double, Double) -> Boolean,
    private val predicates: Predicates,
    private val operand: Number,
    private val propertyPath: List<String>
) : (Any?) -> Boolean {
        override fun invoke(scope: Any?): Boolean {
            // A missing or non-numeric property yields false.
            return predicates.getProperty2(scope, propertyPath)?.let { propertyValue ->
                predicates.asDouble(propertyValue)?.let { propertyDoubleValue ->
                    block(propertyDoubleValue, operand.toDouble())
                }
            } ?: false
        }
    }
