/*
 * Hashes the string form of the property at propertyPath with shortHash and tests it against hash.
 */
package com.welredor.queryengine.queries

class BinaryStringEqualsPredicate(
    private val predicates: Predicates,
    private val hash: String,
    private val propertyPath: List<String>
) : (Any?) -> Boolean {
        override fun invoke(scope: Any?): Boolean {
            if (scope == null) return false
            // A null scope, a missing property or a null string form yields false.
            return predicates.getProperty2(scope, propertyPath)?.let { propertyValue ->
                predicates.asString(propertyValue)?.let { propertyStringValue ->
                    hash == predicates.shortHash(propertyStringValue)
                }
            } ?: false
        }
    }
