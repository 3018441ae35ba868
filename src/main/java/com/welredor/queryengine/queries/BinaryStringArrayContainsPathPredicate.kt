/*
 * Tests whether the shortHash of the string form of the value at propertyPath, read through
 * getProperty_, is in hashSet.
 */
package com.welredor.queryengine.queries

import app.script.PropertySource

class BinaryStringArrayContainsPathPredicate(
    private val predicates: Predicates,
    private val propertyPath: List<String>,
    private val hashSet: Set<String>
) : (Any?) -> Boolean {

    override fun invoke(p1: Any?): Boolean {
        // A null input is allowed, but a non-PropertySource input throws ClassCastException.
        val prop = (p1 as PropertySource?)?.getProperty_(propertyPath)
        val str = prop?.let { predicates.asString(it) }
        // A missing property or a null asString result gives false.
        return str?.let { hashSet.contains(predicates.shortHash(it)) } ?: false
    }
}
