/*
 * Looks up propertyPath with getProperty2 and passes when its asString value's shortHash is absent
 * from hashSet; null input, property or string fails.
 */
package com.welredor.queryengine.queries

class BinaryStringArrayNotContainsPredicate(
    private val predicates: Predicates,
    private val propertyPath: List<String>,
    private val hashSet: Set<String>
) : (Any?) -> Boolean {
    override fun invoke(p1: Any?): Boolean {
        val prop = p1?.let { predicates.getProperty2(it, propertyPath) }
        val str = prop?.let { predicates.asString(it) }
        return str?.let { !hashSet.contains(predicates.shortHash(it)) } ?: false
    }
}
