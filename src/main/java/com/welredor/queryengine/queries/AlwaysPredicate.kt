/*
 * Accepts every input, null included; alwaysTrue holds one shared instance.
 */
package com.welredor.queryengine.queries

class AlwaysPredicate : (Any?) -> Boolean {
    companion object {
        val alwaysTrue: (Any?) -> Boolean = AlwaysPredicate()
    }

    override fun invoke(p1: Any?) = true
}
