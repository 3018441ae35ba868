package com.welredor.queryengine.queries

class ArrayUnionPredicate(
    private val c: (Any?) -> Boolean,
    private val f: (Any?) -> Boolean,
    private val predicates: Predicates,
    private val p: List<String>
) : (Any?) -> Boolean {

    override fun invoke(p1: Any?): Boolean {
        val prop = predicates.getProperty2(p1, p)
        return prop?.let {
            // exists = true distinguishes this from ArrayIntersectionPredicate; a missing property
            // yields false.
            predicates.arrayContainsBoolean(
                prop,
                c,
                f,
                exists = true
            )
        } ?: false
    }
}
