/*
 * Builds a handler that passes an evaluated list and number to predicates.propertyLessAll.
 */
package com.welredor.queryengine.interpreter

@Suppress("FunctionName", "UNCHECKED_CAST")
internal fun Interpreter<*>.InterpreterCommandToFunction50(): (Lookups, String, List<QValue>) -> Any? =
    fun(lookups: Lookups, function: String, args: List<QValue>): Any? {
        // Any other argument count throws IllegalArgumentException before anything is evaluated.
        require(args.size == 2)
        val line = predicates.propertyLessAll(
            evaluateList(lookups, args[0]),
            evaluate(lookups, args[1]) as Number,
        )
        return line
    }
