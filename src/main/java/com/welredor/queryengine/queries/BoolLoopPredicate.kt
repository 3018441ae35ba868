package com.welredor.queryengine.queries

/**
 * With shortCircuit true this acts as any-of, with false as all-of.
 */
class BoolLoopPredicate(
    private val predicates: List<(Any?) -> Boolean>,
    private val shortCircuit: Boolean
) : (Any?) -> Boolean {
        // Returns shortCircuit as soon as one predicate yields it, otherwise its negation.
        override fun invoke(scope: Any?): Boolean {
            val acc = shortCircuit
            for (f in predicates) {
                if (f(scope) == acc) {
                    return acc
                }
            }
            // An empty list reaches here, giving the negation of shortCircuit.
            return acc.not()
        }
    }
