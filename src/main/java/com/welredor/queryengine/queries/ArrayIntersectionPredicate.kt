/*
 * Decides whether the array at arrayPath satisfies check under filter, using the exists = false
 * mode of arrayContainsBoolean; the value returned is exactly that call's result.
 */
package com.welredor.queryengine.queries

class ArrayIntersectionPredicate(
    private val check: (Any?) -> Boolean,
    private val filter: (Any?) -> Boolean,
    private val predicates: Predicates,
    private val arrayPath: List<String>
) : (Any?) -> Boolean {

    override fun invoke(p1: Any?): Boolean {
        // getProperty2 receives the raw input, so no PropertySource cast happens here.
        val prop = predicates.getProperty2(p1, arrayPath)
        return prop?.let {
            // exists = false distinguishes this from ArrayUnionPredicate; a missing property
            // yields false.
            predicates.arrayContainsBoolean(
                prop,
                check,
                filter,
                exists = false
            )
        } ?: false
    }
}
