/*
 * Tests whether shortHash of the string form of the property at propertyPath differs from hash.
 */
package com.welredor.queryengine.queries

class BinaryStringNotEqualsPredicate(
    private val predicates: Predicates,
    private val hash: String,
    private val propertyPath: List<String>
) : (Any?) -> Boolean {
        override fun invoke(scope: Any?): Boolean {
            if (scope == null) return false
            // A missing property or a null string form yields false, not true, so this is not the
            // negation of the equals predicate.
            return predicates.getProperty2(scope, propertyPath)?.let { propertyValue ->
                predicates.asString(propertyValue)?.let { propertyStringValue ->
                    hash != predicates.shortHash(propertyStringValue)
                }
            } ?: false
        }
    }
