/*
 * Builds a propertyEqual predicate from an evaluated property list and an unevaluated scalar.
 */
package com.welredor.queryengine.interpreter

import kotlin.jvm.internal.Lambda

internal class CommandToFunction31<P>(
    private val owner: Interpreter<P>
) : Lambda<Any>(3), (Lookups, String, List<QValue>) -> Any {
    override fun invoke(
        lookups: Lookups,
        id: String,
        args: List<QValue>
    ): Any {
        require(args.size == 2)
        // The second argument is not evaluated, so it must already be a QScalar; otherwise a
        // ClassCastException is thrown.
        return owner.predicates.propertyEqual(owner.evaluateList(lookups, args[0]), args[1] as QScalar)
    }
}
