/*
 * Builds a handler that passes an evaluated list and number to predicates.propertyGreater and
 * returns its result.
 */
package com.welredor.queryengine.interpreter

@Suppress("FunctionName")
internal fun Interpreter<*>.InterpreterCommandToFunction34(): (Lookups, String, List<QValue>) -> Any? =
    fun(lookups: Lookups, function: String, args: List<QValue>): Any? {
        // Any other argument count throws IllegalArgumentException before anything is evaluated.
        require(args.size == 2)
        val line = predicates.propertyGreater(
            evaluateList(lookups, args[0]),
            evaluate(lookups, args[1]) as Number
        )
        return line
    }
