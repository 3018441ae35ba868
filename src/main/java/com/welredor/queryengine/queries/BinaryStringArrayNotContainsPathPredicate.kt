/*
 * Reads propertyPath via getProperty_ and passes when the asString value's shortHash is absent
 * from hashSet; null values fail, and non-PropertySource input throws.
 */
package com.welredor.queryengine.queries

import app.script.PropertySource

class BinaryStringArrayNotContainsPathPredicate(
    private val predicates: Predicates,
    private val propertyPath: List<String>,
    private val hashSet: Set<String>
) : (Any?) -> Boolean {

    override fun invoke(p1: Any?): Boolean {
        val prop = (p1 as PropertySource?)?.getProperty_(propertyPath)
        val str = prop?.let { predicates.asString(it) }
        return str?.let { !hashSet.contains(predicates.shortHash(it)) } ?: false
    }
}
