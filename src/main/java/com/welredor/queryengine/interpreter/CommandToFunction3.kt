/*
 * Returns predicates.arrayMean built from two evaluated lists, a Double function and a
 * GeneralPredicate. Before that, argumentsOf is given the raw arguments, expected length 4 and
 * QPrefixes.typePrefix.
 */
package com.welredor.queryengine.interpreter

import kotlin.jvm.internal.Lambda

@Suppress("UNCHECKED_CAST")
internal class CommandToFunction3<P>(
    private val owner: Interpreter<P>
) : Lambda<Any>(3), (Lookups, String, List<QValue>) -> Any {
    override fun invoke(
        lookups: Lookups,
        id: String,
        args: List<QValue>
    ): Any {
        val argsNoSystem =
            owner.argumentsOf(args, expectedLength = 4, systemNameHead = QPrefixes.typePrefix)
        // argumentsOf must return exactly four values, or IllegalArgumentException is thrown.
        require(argsNoSystem.size == 4)
        return owner.predicates.arrayMean(
            owner.evaluateList(lookups, argsNoSystem[0]),
            owner.evaluateList(lookups, argsNoSystem[1]),
            owner.evaluate(lookups, argsNoSystem[2]) as (Double) -> Any,
            owner.evaluate(lookups, argsNoSystem[3]) as GeneralPredicate
        )
    }
}
