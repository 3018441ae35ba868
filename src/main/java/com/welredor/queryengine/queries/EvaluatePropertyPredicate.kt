/*
 * Runs block on the value that getProperty2 finds at propertyPath in scope; a null value yields
 * false without calling block.
 */
package com.welredor.queryengine.queries

class EvaluatePropertyPredicate(
    private val block: (Any?) -> Boolean,
    private val predicates: Predicates,
    private val propertyPath: List<String>
) : (Any?) -> Boolean {
        override fun invoke(scope: Any?): Boolean {
            return predicates.getProperty2(scope, propertyPath)?.let(block) ?: false
        }
    }
