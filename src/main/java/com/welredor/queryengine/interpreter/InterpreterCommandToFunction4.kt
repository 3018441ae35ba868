/*
 * Builds a four-argument handler that evaluates two lists, a (Double) -> Any function and a
 * GeneralPredicate, and passes them in that order to predicates.arrayMin.
 */
package com.welredor.queryengine.interpreter

@Suppress("FunctionName", "UNCHECKED_CAST")
internal fun Interpreter<*>.InterpreterCommandToFunction4(): (Lookups, String, List<QValue>) -> Any? =
    fun(lookups: Lookups, function: String, psArgs: List<QValue>): Any? {
        // The arguments are first run through checkArgs with QPrefixes.typePrefix, and the count
        // check applies to what it returns, not to psArgs.
        val args = checkArgs(psArgs, 4, QPrefixes.typePrefix)
        require(args.size == 4)
        val line = predicates.arrayMin(
            evaluateList(lookups, args[0]),
            evaluateList(lookups, args[1]),
            evaluate(lookups, args[2]) as (Double) -> Any,
            evaluate(lookups, args[3]) as GeneralPredicate,
        )
        return line
    }
